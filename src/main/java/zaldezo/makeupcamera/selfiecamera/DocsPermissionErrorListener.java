package zaldezo.makeupcamera.selfiecamera;

import android.app.Activity;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/** Tells the user that Dexter could not check the permissions, as the camera entry does. */
public class DocsPermissionErrorListener implements PermissionRequestErrorListener {
    private final Activity activity;

    public DocsPermissionErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
