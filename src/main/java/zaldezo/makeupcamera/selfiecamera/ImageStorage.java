package zaldezo.makeupcamera.selfiecamera;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The app's picture folders, under the shared Pictures folder. */
public class ImageStorage {
    private static final ImageStorage INSTANCE = new ImageStorage();

    public static ImageStorage getInstance() {
        return INSTANCE;
    }

    public File getFolder(String folder) {
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        return new File(pictures, "MakeupCamera/" + folder);
    }

    /**
     * A file to write in the folder, not made yet, named by the time when name is null; null when
     * the folder can't be made.
     */
    public File createFile(String name, String folder, String extension) {
        File dir = getFolder(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, (name != null ? name : "IMG_" + System.currentTimeMillis()) + extension);
    }

    public void saveBitmap(Bitmap bitmap, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
