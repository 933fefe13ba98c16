package zaldezo.makeupcamera.selfiecamera;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

/** Asks the ad server for this app's ad ids: the package name travels as the "package" form field. */
public class UrlRequest extends StringRequest {
    private final String packageName;

    public UrlRequest(int method, String url, Response.Listener<String> listener,
                      Response.ErrorListener errorListener, String packageName) {
        super(method, url, listener, errorListener);
        this.packageName = packageName;
    }

    @Override
    protected Map<String, String> getParams() {
        return Collections.singletonMap("package", packageName);
    }
}
