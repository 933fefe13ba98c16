package zaldezo.makeupcamera.selfiecamera;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

/** Shows AppLovin MAX ads for the ad ids that the ad server gave at start; none without them. */
public class AdManager {
    public static String bannerId;
    public static String interstitialId;

    public static void loadBanner(LinearLayout container, Activity activity) {
        if (bannerId != null) {
            MaxAdView adView = new MaxAdView(bannerId, activity);
            container.addView(adView);
            adView.loadAd();
        }
    }

    /** Shows the interstitial when one is ready, then starts the intent. */
    public static void showAdAndStartActivity(Intent intent, int requestCode, boolean showAd, Activity activity) {
        if (showAd && interstitialId != null) {
            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(interstitialId, activity);
            interstitialAd.loadAd();
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
