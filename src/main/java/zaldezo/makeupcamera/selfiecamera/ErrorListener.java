/*
 * Logs the failed Volley request, with its stack trace, under the tag ErrorListener and changes no
 * state, so AdManager's ids keep their values.
 */
package zaldezo.makeupcamera.selfiecamera;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Reports a failed ad-server request. */
public class ErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ErrorListener", "ad server request failed", error);
    }
}
