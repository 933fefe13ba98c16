/*
 * One shared, stateless instance serves any dialog. The pressed button, which, is ignored, so any
 * button it is set on cancels its dialog.
 */
package zaldezo.makeupcamera.selfiecamera;

import android.content.DialogInterface;

/** Closes the dialog whose button was pressed. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
