/*
 * Checks that saving on the makeup screen writes a new picture and opens the share screen, and how
 * the share screen shows pictures and hands the file to other apps. Each test builds activities
 * through the open helper or directly from an intent, then reads the started intent back from the
 * Robolectric shadow. The constructor writes a real 4×4 picture first, so every activity finds an
 * existing file at picture.
 */
package zaldezo.makeupcamera.selfiecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import zaldezo.makeupcamera.selfiecamera.activity.CreationActivity;
import zaldezo.makeupcamera.selfiecamera.activity.MakeupActivity;
import zaldezo.makeupcamera.selfiecamera.activity.ShareActivity;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

/** The makeup screen's save, and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own file named "p" with a
     * ".jpg" suffix in the creations folder.
     */
    private final String picture = ImageStorage.getInstance().createFile("p", CreationActivity.FOLDER, ".jpg").getPath();

    public ShareActivityTest() throws Exception {
        // FileProvider keeps its roots in a static cache, which outlives each test's storage folder
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The screens decode this file, so it must hold a real bitmap before any activity starts.
        ImageStorage.getInstance().saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), picture);
    }

    /**
     * setup() runs the activity through create, start and resume, so the views are filled in when
     * this returns.
     */
    private ShareActivity open(String oldUrl) {
        Intent intent = new Intent().putExtra("url", picture).putExtra("url_old", oldUrl);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void makeupSavesIntoMyDocsAndOpensShare() {
        Intent intent = new Intent().putExtra("SELECTED_IMAGES", picture);
        MakeupActivity makeup = Robolectric.buildActivity(MakeupActivity.class, intent).setup().get();
        // Saving hands over to the share screen: "url" is the new file and "url_old" is the
        // picture the makeup screen was given.
        makeup.findViewById(R.id.btnSave).performClick();
        Intent share = shadowOf(makeup).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("url"));
        assertEquals(ImageStorage.getInstance().getFolder(CreationActivity.FOLDER), saved.getParentFile());
        assertTrue(saved.length() > 0);
        assertEquals(picture, share.getStringExtra("url_old"));
    }

    @Test
    public void showsBothPicturesAndThePath() {
        ShareActivity share = open(picture);
        assertNotNull(((ImageView) share.findViewById(R.id.imageView)).getDrawable());
        assertNotNull(((ImageView) share.findViewById(R.id.imageViewOld)).getDrawable());
        assertEquals(picture, ((TextView) share.findViewById(R.id.tvPath)).getText().toString());
        // "url_old" may also be a drawable resource id written as text, and the old picture still
        // gets a drawable.
        share = open(String.valueOf(R.drawable.icon));
        assertNotNull(((ImageView) share.findViewById(R.id.imageViewOld)).getDrawable());
    }

    @Test
    public void shareSendsTheFileAsContentUriThroughChooser() {
        ShareActivity share = open(picture);
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The regex keeps only the scheme and the authority, so only the provider part is
        // compared, not the file path.
        assertEquals("content://zaldezo.makeupcamera.selfiecamera.provider", uri.toString().replaceAll("(//[^/]*).*", "$1"));
        assertTrue(uri.getPath().endsWith("/p.jpg"));
    }

    @Test
    public void appButtonsSendToTheAppOrSayItIsMissing() {
        // The three arrays line up by index (button, package, missing-app message), so they must
        // keep the same length and order.
        int[] buttons = {R.id.sharewhatsapp, R.id.shareInsta, R.id.shareFacebook};
        String[] apps = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        int[] messages = {R.string.whatsapp_not_installed, R.string.instagram_not_installed, R.string.facebook_not_installed};
        for (int i = 0; i < apps.length; i++) {
            ShareActivity share = open(picture);
            share.findViewById(buttons[i]).performClick();
            // Runs the queued main-thread work so the snackbar's text view exists before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            // With the package absent, the click starts nothing and only shows the message.
            assertNull(shadowOf(share).getNextStartedActivity());
            assertEquals(share.getString(messages[i]), ((TextView) share.findViewById(R.id.snackbar_text)).getText().toString());

            PackageInfo app = new PackageInfo();
            app.packageName = apps[i];
            // Registers the package with the shadow package manager, so the next click on the same
            // screen finds the app and sends to it.
            shadowOf(share.getPackageManager()).installPackage(app);
            share.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
        }
    }
}
