/*
 * Drives MainActivity under Robolectric with the permissions granted: it clicks buttons and reads
 * the intents they start from the shadow's queue. Camera and gallery results are fed back with
 * receiveResult, and each must end in MakeupActivity with a readable picture path. Other tests
 * deny the permissions to reach Dexter's request screen, the settings dialog and the error toast.
 * One test rebuilds the activity to see the banner follow AdManager's static id.
 */
package zaldezo.makeupcamera.selfiecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.ads.MaxAdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;

import zaldezo.makeupcamera.selfiecamera.activity.CreationActivity;
import zaldezo.makeupcamera.selfiecamera.activity.MainActivity;
import zaldezo.makeupcamera.selfiecamera.activity.MakeupActivity;
import zaldezo.makeupcamera.selfiecamera.activity.RateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Granted in setUp so clicks skip the request; the denial tests refuse these same three and
     * answer DexterActivity for all of them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final String STORE = "https://play.google.com/store/apps/details?id=zaldezo.makeupcamera.selfiecamera";
    private MainActivity main;

    @Before
    public void setUp() {
        // Dexter keeps itself in a static field; clearing it keeps a request left open by an
        // earlier test from touching this one.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        // bannerId is static, so the value set in the banner test would otherwise reach later
        // tests.
        AdManager.bannerId = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the view and returns the first activity it started, or null; clearing the rest of the
     * queue means the next call sees only what the next click starts.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        return started;
    }

    /**
     * Takes the next started intent, requires it to target MakeupActivity and returns the picture
     * path it carries.
     */
    private String openedPicture() {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MakeupActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("SELECTED_IMAGES");
    }

    @Test
    public void cameraPictureOpensMakeup() {
        Intent camera = click(R.id.btnCamera);
        assertEquals(CameraPreviewActivity.class.getName(), camera.getComponent().getClassName());
        // The preview is built from the very intent main started, and its result code and data are
        // handed back to main as if it had finished.
        Activity preview = Robolectric.buildActivity(CameraPreviewActivity.class, camera).setup().get();
        shadowOf(main).receiveResult(camera, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        String path = openedPicture();
        // Main must pass on the preview's path extra unchanged, and the file there must hold
        // bytes.
        assertEquals(shadowOf(preview).getResultIntent().getStringExtra("path"), path);
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void galleryPickOpensMakeupWithPathOrCopy() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg");
        ImageStorage.getInstance().saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), picture.getPath());
        // Registers MediaProvider for the authority media, so the content Uri below resolves to
        // it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));

        Intent pick = click(R.id.llHome);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // With a _data path in the row, main is expected to open that path as it is.
        MediaProvider.data = picture.getPath();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(picture.getPath(), openedPicture());

        MediaProvider.data = null;
        // With no _data path, the picture is reachable only through the provider's file stream, so
        // main has to copy it into the Images folder under a new path.
        MediaProvider.file = picture;
        shadowOf(main).receiveResult(click(R.id.btnEdit), Activity.RESULT_OK, picked);
        String copy = openedPicture();
        assertNotEquals(picture.getPath(), copy);
        assertTrue(copy.startsWith(ImageStorage.getInstance().getFolder("Images").getPath()));
        assertTrue(new File(copy).length() > 0);

        // A cancelled pick with no data must start nothing.
        shadowOf(main).receiveResult(click(R.id.btnEdit), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void myDocsOpensCreations() {
        // With an interstitial id set, the click must still end in CreationActivity.
        AdManager.interstitialId = "interstitial";
        assertEquals(CreationActivity.class.getName(), click(R.id.btnMyDocs).getComponent().getClassName());
    }

    @Test
    public void rateAndSettingsOpenTheirPages() {
        Intent store = click(R.id.btnrate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        Intent settings = click(R.id.llSetting);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // package: plus the package name, the form that Uri.fromParts gives in
        // GoToSettingsListener.
        assertEquals("package:zaldezo.makeupcamera.selfiecamera", settings.getDataString());
    }

    @Test
    public void permanentDenialShowsSettingsDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        Intent request = click(R.id.btnCamera);
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        // The request is answered by hand with all three denied, which leads to the Need
        // Permissions dialog.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, PERMISSIONS, denied);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Need Permissions", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the dialog's dismissal and the settings start have run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(main).clearNextStartedActivities();
        // The dialog is opened again directly to try its negative button, which only cancels.
        main.showPermissionDialog();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void dexterErrorShowsToast() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        // This request is left unanswered, so the My Docs click asks Dexter again while it is
        // still open; the expected result is the error listeners' toast.
        click(R.id.btnEdit);
        click(R.id.btnMyDocs);
        assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensRateScreen() {
        main.onBackPressed();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), rate.getComponent().getClassName());
        RateActivity rateActivity = Robolectric.buildActivity(RateActivity.class, rate).setup().get();
        rateActivity.findViewById(R.id.btnRate).performClick();
        assertEquals(STORE, shadowOf(rateActivity).getNextStartedActivity().getDataString());
        rateActivity.findViewById(R.id.btnExit).performClick();
        // finishAffinity marks the rate screen as finishing.
        assertTrue(rateActivity.isFinishing());
    }

    @Test
    public void bannerShowsWhenAnAdIdIsKnown() {
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ll_banner)).getChildCount());
        AdManager.bannerId = "banner";
        // Rebuilt so the new activity sees the id when it is created; the container's first child
        // must be a MaxAdView for that ad unit.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.ll_banner);
        assertEquals("banner", ((MaxAdView) banner.getChildAt(0)).adUnitId);
    }
}
