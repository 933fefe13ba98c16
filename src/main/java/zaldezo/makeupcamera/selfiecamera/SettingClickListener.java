package zaldezo.makeupcamera.selfiecamera;

import android.app.Activity;
import android.view.View;

/** The home screen's settings entry: the same settings page as GoToSettingsListener. */
public class SettingClickListener extends GoToSettingsListener implements View.OnClickListener {
    public SettingClickListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        openSettings();
    }
}
