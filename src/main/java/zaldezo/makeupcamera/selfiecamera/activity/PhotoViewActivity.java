/*
 * Full-screen pager over the MediaItem list passed in the intent as "list", opening at index
 * "pos", with share and delete for the photo on screen. The page listener keeps currentIndex in
 * step with the pager and rewrites counterText as "current/total", and both share and delete read
 * currentIndex. Deleting removes the file, drops the item from photoList, which was handed to the
 * adapter, refreshes the pager and removes the media-store row by path.
 */
package zaldezo.makeupcamera.selfiecamera.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import zaldezo.makeupcamera.selfiecamera.MediaItem;
import zaldezo.makeupcamera.selfiecamera.PagerController;
import zaldezo.makeupcamera.selfiecamera.PagerHelper;
import zaldezo.makeupcamera.selfiecamera.PhotoPagerAdapter;
import zaldezo.makeupcamera.selfiecamera.R;
import zaldezo.makeupcamera.selfiecamera.ShareManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public PhotoPagerAdapter adapter;
    /**
     * Taken as-is from the intent and shared with the adapter. Delete removes entries from it in
     * place.
     */
    public ArrayList<MediaItem> photoList;
    public ShareManager shareManager;
    /**
     * Zero-based position of the page on screen. Share and delete index photoList with it.
     */
    public int currentIndex;
    public int startPosition;
    /**
     * Reused buffer for the "n/total" counter text, rewritten by updateCounter.
     */
    public StringBuffer counterText;
    public int randomNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        Intent intent = getIntent();
        startPosition = intent.getIntExtra("pos", 0);
        photoList = intent.getParcelableArrayListExtra("list");
        shareManager = ShareManager.getInstance();
        counterText = new StringBuffer();
        viewPager = findViewById(R.id.pager);
        ImageView imgBack = findViewById(R.id.btnBack);
        ImageView btnShare = findViewById(R.id.btnShare);
        ImageView btnDelete = findViewById(R.id.btnDelete);
        imgBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        Random random = new Random();
        randomNumber = random.nextInt(3) + 1;

        if (null == adapter) {
            adapter = new PhotoPagerAdapter(this, photoList);
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // Jumps to the start photo without a scroll animation.
        viewPager.setCurrentItem(startPosition, false); // 设置当前Item
        // The transformer changes nothing on each page. The false argument keeps the normal
        // drawing order.
        viewPager.setPageTransformer(false, new EmptyPageTransformer());
        currentIndex = startPosition;
        new PagerController(new PagerHelper(viewPager));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnShare:
                // After the last photo is deleted there is nothing to share.
                if (photoList.size() == 0) {
                    break;
                }
                // Relies on currentIndex being within photoList, which the page listener keeps in
                // step with the pager.
                MediaItem image = photoList.get(currentIndex);
                shareManager.share(PhotoViewActivity.this, image.path, null);
                break;

            case R.id.btnDelete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.do_you_want_to_delete));
                builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));
                builder.setNegativeButton(getString(R.string.cancel), null);
                // Deletion happens only on OK. Cancel just dismisses the dialog.
                builder.setPositiveButton(getString(R.string.ok), new DeleteConfirmListener());
                builder.show();
                break;
        }

    }

    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();

    @Override
    public void onDestroy() {
        // Detaches the adapter so the pager lets go of its pages before the activity is destroyed.
        viewPager.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Runs when delete is confirmed. It works on whatever photo currentIndex points at when OK is
     * pressed.
     */
    public class DeleteConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (photoList.size()!=0) {
                MediaItem image = photoList.get(currentIndex);
                String filePath = image.path;
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // The item is removed by object, and the pager is then told to rebuild so the
                // removed page disappears.
                photoList.remove(image);
                viewPager.getAdapter().notifyDataSetChanged();
                ContentResolver mContentResolver = getContentResolver();
                File mediaFile = new File(image.path);
                String canonicalPath;
                try {
                    // The media store may have indexed the file under either its canonical or its
                    // absolute path. The canonical form is tried first, and the absolute path is
                    // used if resolving the canonical one fails.
                    canonicalPath = mediaFile.getCanonicalPath();
                } catch (IOException ex) {
                    canonicalPath = mediaFile.getAbsolutePath();
                }
                // Rows are matched on the "_data" path column of the external files table.
                Uri baseUri = MediaStore.Files.getContentUri("external");
                String selection = "_data=?";
                // Fall back to the absolute path when nothing is indexed under the canonical one
                if (mContentResolver.delete(baseUri, selection, new String[]{canonicalPath}) == 0
                        && !mediaFile.getAbsolutePath().equals(canonicalPath)) {
                    mContentResolver.delete(baseUri, selection, new String[]{mediaFile.getAbsolutePath()});
                }
            } else {
                Toast.makeText(PhotoViewActivity.this, "Not View Any Pictures", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears the buffer and writes the one-based index over the list size. For example,
     * currentIndex 0 in a list of 5 gives "1/5".
     */
    public static void updateCounter(PhotoViewActivity activity) {
        if (activity.counterText.length() > 0) {
            activity.counterText.delete(0, activity.counterText.length());
        }
        activity.counterText.append(activity.currentIndex + 1);
        activity.counterText.append("/");
        activity.counterText.append(activity.photoList.size());
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag this reports the leftmost visible page, so currentIndex follows the
            // scroll as well as each settled selection.
            currentIndex = position;
            updateCounter(PhotoViewActivity.this);
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            updateCounter(PhotoViewActivity.this);
        }

    }

    public class EmptyPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }

 }
