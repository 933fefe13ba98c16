/*
 * Parses the ad server's JSON answer into AdManager's static ids, then runs a DelayedStartTask
 * that opens the next screen and finishes the splash.
 */
package zaldezo.makeupcamera.selfiecamera;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the ad ids that the ad server answered for AdManager, then opens the next screen. */
public class ResponseListener implements Response.Listener<String> {
    private final DelayedStartTask startTask;

    public ResponseListener(Activity activity, Intent intent) {
        startTask = new DelayedStartTask(activity, intent);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject ids = new JSONObject(response);
            // A missing key yields null, so AdManager shows no ad of that kind.
            AdManager.bannerId = ids.optString("banner", null);
            AdManager.interstitialId = ids.optString("interstitial", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch, so a malformed answer still opens the next screen.
        startTask.run();
    }
}
