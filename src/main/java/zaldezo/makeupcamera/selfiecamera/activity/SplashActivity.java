/*
 * Launch screen that starts the ad SDKs and then waits to open MainActivity. Online, it posts a
 * request through a hand-built Volley queue and hands the MainActivity intent to ResponseListener.
 * Offline, it posts a DelayedStartTask with the same intent after two seconds.
 */
package zaldezo.makeupcamera.selfiecamera.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import zaldezo.makeupcamera.selfiecamera.DelayedStartTask;
import zaldezo.makeupcamera.selfiecamera.ErrorListener;
import zaldezo.makeupcamera.selfiecamera.R;
import zaldezo.makeupcamera.selfiecamera.ResponseListener;
import zaldezo.makeupcamera.selfiecamera.SdkInitConfig;
import zaldezo.makeupcamera.selfiecamera.UrlRequest;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;

import java.io.File;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        String packageName = getPackageName();
        // Built before the branch so both the response path and the delayed path receive the same
        // intent.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        AudienceNetworkAds.initialize(this);
        // The mediation provider is set on the SDK instance before initializeSdk, which receives
        // the SdkInitConfig callback.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, SdkInitConfig.INSTANCE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            // The queue is assembled by hand from a HttpURLConnection stack and a disk cache under
            // the app cache folder's "volley" directory. start launches its dispatcher threads.
            HurlStack stack = new HurlStack();
            //Instantiate the cache
            File cacheDir = new File(getCacheDir(), "volley");
            //Set up the network
            BasicNetwork network = new BasicNetwork(stack);
            //Instantiate the RequestQueue with the cache and network.
            RequestQueue mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);
            //Start the queue, stopping any dispatchers already running
            mRequestQueue.start();
            // The address can be overridden with the "adserver.url" system property. Otherwise the
            // built-in default is used.
            String URL = System.getProperty("adserver.url", "https://adserver.example/203/getAds.php");
            // ResponseListener gets this activity and the MainActivity intent. ErrorListener gets
            // neither.
            UrlRequest jsonObjReq = new UrlRequest(1, URL, new ResponseListener(this, intent), new ErrorListener(), packageName);
            //Add the request to the RequestQueue.
            mRequestQueue.add(jsonObjReq);
        } else {
            // With no connection there is no request to wait for, so MainActivity opening is left
            // to a task posted on the main thread's Handler after 2000 ms.
            new Handler().postDelayed(new DelayedStartTask(this, intent), 2000);
        }
    }
}
