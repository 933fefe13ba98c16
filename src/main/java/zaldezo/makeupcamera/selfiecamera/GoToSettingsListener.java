/*
 * Cancels the dialog whose button was pressed, then opens the app's details page in system
 * settings. The opening step is a protected method so SettingClickListener can call it from a view
 * click that has no dialog.
 */
package zaldezo.makeupcamera.selfiecamera;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens this app's page in the system settings, where refused permissions can be granted. */
public class GoToSettingsListener implements DialogInterface.OnClickListener {
    protected final Activity activity;

    public GoToSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        openSettings();
    }

    protected void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
