/*
 * Result screen that shows the image from the "url" extra beside the "url_old" image, prints the
 * path, and shares the "url" file through ShareManager. The generic share button uses the system
 * chooser. Each app-specific button first checks that the target package is installed and, if it
 * is not, shows a message anchored on the bottom bar.
 */
package zaldezo.makeupcamera.selfiecamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zaldezo.makeupcamera.selfiecamera.AdManager;
import zaldezo.makeupcamera.selfiecamera.ImageLoader;
import zaldezo.makeupcamera.selfiecamera.R;
import zaldezo.makeupcamera.selfiecamera.ShareManager;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public ShareManager shareManager;
    /**
     * Anchor view for ShareManager's "not installed" messages.
     */
    public HorizontalScrollView bottomLayout;
    /**
     * Path of the image to share, read once from the "url" extra and reused by every share button.
     */
    public String shareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Intent intent = getIntent();
        shareUrl = intent.getStringExtra("url");
        String imageOldURL = intent.getStringExtra("url_old");
        shareManager = ShareManager.getInstance();
        AdManager.loadBanner((LinearLayout) findViewById(R.id.ll_banner), this);

        ImageView share_image = (ImageView) findViewById(R.id.imageView);
        ImageView share_image2 = (ImageView) findViewById(R.id.imageViewOld);

        TextView tvPath = (TextView) findViewById(R.id.tvPath);
        bottomLayout = (HorizontalScrollView) findViewById(R.id.bottomlayout);
        ImageView shareInsta = (ImageView) findViewById(R.id.shareInsta);
        ImageView shareWhatsapp = (ImageView) findViewById(R.id.sharewhatsapp);
        ImageView shareFacebook = (ImageView) findViewById(R.id.shareFacebook);
        ImageView share = (ImageView) findViewById(R.id.share);
        shareInsta.setOnClickListener(this);
        shareWhatsapp.setOnClickListener(this);
        shareFacebook.setOnClickListener(this);
        share.setOnClickListener(this);
        ImageLoader.with(this).load(shareUrl).into(share_image);
        // The old image is either a resource id or a path
        if (TextUtils.isDigitsOnly(imageOldURL)) {
            ImageLoader.with(this).loadResource(Integer.parseInt(imageOldURL)).into(share_image2);
        } else {
            ImageLoader.with(this).load(imageOldURL).into(share_image2);
        }
        tvPath.setText(shareUrl);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                // A null package leaves the choice of target app to ShareManager.
                shareManager.share(this, shareUrl, null);
                break;

            case R.id.sharewhatsapp:
                // Each app-specific case repeats the same pattern: share straight to the package
                // if it is installed, otherwise show the matching string resource as a message.
                if (shareManager.isAppInstalled(this, "com.whatsapp")) {
                    shareManager.share(this, shareUrl, "com.whatsapp");
                } else {
                    shareManager.showMessage(bottomLayout, getString(R.string.whatsapp_not_installed));
                }
                break;

            case R.id.shareInsta:
                if (shareManager.isAppInstalled(this, "com.instagram.android")) {
                    shareManager.share(this, shareUrl, "com.instagram.android");
                } else {
                    shareManager.showMessage(bottomLayout, getString(R.string.instagram_not_installed));
                }
                break;

            case R.id.shareFacebook:
                if (shareManager.isAppInstalled(this, "com.facebook.katana")) {
                    shareManager.share(this, shareUrl, "com.facebook.katana");
                } else {
                    shareManager.showMessage(bottomLayout, getString(R.string.facebook_not_installed));
                }
                break;

        }

    }

}
