/*
 * Saves three pictures with distinct change times into the Creations folder and opens
 * CreationActivity over them. It then drives PhotoViewActivity through paging, sharing, deleting
 * and back, and separately over an empty list. JUnit makes a new instance for each test, so every
 * test starts with fresh files and a fresh activity. Deletions are checked against both the file
 * system and MediaProvider's record.
 */
package zaldezo.makeupcamera.selfiecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import zaldezo.makeupcamera.selfiecamera.activity.CreationActivity;
import zaldezo.makeupcamera.selfiecamera.activity.PhotoViewActivity;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.ArrayList;

/** My Docs (CreationActivity) and the photo viewer, over three saved pictures. */
@RunWith(RobolectricTestRunner.class)
public class MyDocsTest {
    private final File[] saved = new File[3];
    private final ActivityController<CreationActivity> docs;

    public MyDocsTest() throws Exception {
        // FileProvider keeps its roots in a static cache, which outlives each test's storage folder
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        for (int i = 0; i < saved.length; i++) {
            saved[i] = ImageStorage.getInstance().createFile("saved" + i, CreationActivity.FOLDER, ".jpg");
            ImageStorage.getInstance().saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), saved[i].getPath());
            // Change times of 1,000,000, 2,000,000 and 3,000,000 ms make saved2 the newest and
            // saved0 the oldest.
            saved[i].setLastModified(1_000_000L * (i + 1));
        }
        // setup() runs onResume, which reads the three files into the grid.
        docs = Robolectric.buildActivity(CreationActivity.class).setup();
    }

    private PhotoViewActivity openSecond() {
        // Taps the second grid cell, which is saved1 in newest-first order.
        docs.get().gridView.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(docs.get()).getNextStartedActivity();
        assertEquals(1, viewer.getIntExtra("pos", 0));
        // Built from the intent the grid started, so the viewer gets the same list and position.
        return Robolectric.buildActivity(PhotoViewActivity.class, viewer).setup().get();
    }

    private void confirmDelete(PhotoViewActivity viewer) {
        viewer.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the dialog's dismissal and what follows it run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsNewestFirstAndOpensTheTappedOne() {
        assertEquals(saved[2].getPath(), docs.get().items.get(0).path);
        assertEquals(saved[0].getPath(), docs.get().items.get(2).path);
        PhotoViewActivity viewer = openSecond();
        assertEquals(saved[1].getPath(), viewer.photoList.get(viewer.currentIndex).path);
    }

    @Test
    public void viewerPagesSharesAndDeletes() throws Exception {
        // Registered so the viewer's delete reaches MediaProvider and is recorded there.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        PhotoViewActivity viewer = openSecond();
        viewer.viewPager.setCurrentItem(2);
        // The counter shows the page index plus one over the size, so page index 2 of 3 reads 3/3.
        assertEquals("3/3", viewer.counterText.toString());

        viewer.findViewById(R.id.btnShare).performClick();
        // Share goes through a chooser, so the send intent is its EXTRA_INTENT; page 2 is saved0,
        // the oldest.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/saved0.jpg"));

        confirmDelete(viewer);
        assertFalse(saved[0].exists());
        assertEquals(2, viewer.viewPager.getChildCount());
        // The provider receives the canonical path of the removed file.
        assertEquals(saved[0].getCanonicalPath(), MediaProvider.deleted.get(0));
        // Pausing and resuming re-reads the folder, which now holds two files.
        docs.pause().resume();
        assertEquals(2, docs.get().items.size());

        viewer.findViewById(R.id.btnBack).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void emptyListSharesNothingAndDeleteShowsToast() {
        Intent empty = new Intent().putParcelableArrayListExtra("list", new ArrayList<MediaItem>());
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, empty).setup().get();
        // Share is clicked on an empty list, and the test needs only that it does not fail.
        viewer.findViewById(R.id.btnShare).performClick();
        confirmDelete(viewer);
        // Confirming a delete with nothing shown gives this toast.
        assertEquals("Not View Any Pictures", ShadowToast.getTextOfLatestToast());
    }
}
