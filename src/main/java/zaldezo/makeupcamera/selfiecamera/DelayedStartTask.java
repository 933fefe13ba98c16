package zaldezo.makeupcamera.selfiecamera;

import android.app.Activity;
import android.content.Intent;

/** Opens the next screen from the splash when no ad-server answer is awaited. */
public class DelayedStartTask implements Runnable {
    private final Activity activity;
    private final Intent intent;

    public DelayedStartTask(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
        activity.finish();
    }
}
