package zaldezo.makeupcamera.selfiecamera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/** Sends a picture file to another app, as a content Uri of this app's FileProvider. */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** To targetPackage, or through a chooser when it is null. */
    public void share(Context context, String path, String targetPackage) {
        // The authority must match a FileProvider declared as the package name plus .provider;
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (targetPackage != null) {
            // No chooser here; if the target is not installed, startActivity throws, which
            // isAppInstalled can answer in advance.
            intent.setPackage(targetPackage);
            context.startActivity(intent);
        } else {
            // The send intent ends up inside the chooser as its EXTRA_INTENT.
            context.startActivity(Intent.createChooser(intent, "Share"));
        }
    }

    public boolean isAppInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException when no such package is installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
