/*
 * A small fluent loader: with() makes a fresh instance, load or loadResource fills one source, and
 * into() draws it synchronously on the calling thread.
 */
package zaldezo.makeupcamera.selfiecamera;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Puts a picture file, or else a drawable resource, into an ImageView. */
public class ImageLoader {
    private final Context context;
    private String path;
    /**
     * Stays 0 when loadResource is never called.
     */
    private int resourceId;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public ImageLoader loadResource(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(ImageView imageView) {
        // A path wins over a resource, so with both set the resource is ignored.
        if (path != null) {
            // decodeFile reads the whole file at full size and gives null when it cannot decode,
            // which leaves the view empty.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            imageView.setImageDrawable(context.getDrawable(resourceId));
        }
    }
}
