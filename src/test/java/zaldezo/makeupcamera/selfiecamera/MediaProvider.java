/*
 * Every query returns a one-row cursor whose only column, _data, holds the static data value.
 * openFile opens the static file read-only for any Uri, and delete records its first selection
 * argument and reports one row removed. Tests set these statics before the activity under test
 * asks.
 */
package zaldezo.makeupcamera.selfiecamera;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The media store in tests: one picture row with the given _data, its file, and the deletes asked. */
public class MediaProvider extends ContentProvider {
    static String data;
    static File file;
    static final List<String> deleted = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only _data exists, whatever projection is asked for.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        cursor.addRow(new Object[]{data});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Expects at least one selection argument; MyDocsTest reads the deleted file's canonical
        // path here.
        deleted.add(args[0]);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
