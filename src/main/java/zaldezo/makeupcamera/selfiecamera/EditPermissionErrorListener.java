package zaldezo.makeupcamera.selfiecamera;

import android.app.Activity;

/** The gallery entry's permission error: the same toast as DocsPermissionErrorListener. */
public class EditPermissionErrorListener extends DocsPermissionErrorListener {
    public EditPermissionErrorListener(Activity activity) {
        super(activity);
    }
}
