package zaldezo.makeupcamera.selfiecamera;

import com.applovin.sdk.AppLovinSdk;

/** AppLovin's start-up callback: nothing waits for it. */
public class SdkInitConfig implements AppLovinSdk.SdkInitializationListener {
    public static final SdkInitConfig INSTANCE = new SdkInitConfig();

    @Override
    public void onSdkInitialized() {
    }
}
