/*
 * Fills a GridView from the files in ImageStorage's Creations folder and, on a tap, hands the
 * whole list and the tapped position to PhotoViewActivity.
 */
package zaldezo.makeupcamera.selfiecamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zaldezo.makeupcamera.selfiecamera.ImageLoader;
import zaldezo.makeupcamera.selfiecamera.ImageStorage;
import zaldezo.makeupcamera.selfiecamera.MediaItem;
import zaldezo.makeupcamera.selfiecamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/** My Docs: the saved pictures, newest first, read anew each time the screen shows. */
public class CreationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * MakeupActivity saves into this same folder, so pictures it saves appear here.
     */
    public static final String FOLDER = "Creations";
    public ArrayList<MediaItem> items = new ArrayList<>();
    public GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        gridView = findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh list and a fresh adapter each time, so a picture deleted in the viewer is gone
        // after returning here.
        items = new ArrayList<>();
        // listFiles gives null when the folder does not exist yet; the filter leaves out
        // subfolders.
        File[] files = ImageStorage.getInstance().getFolder(FOLDER).listFiles(File::isFile);
        if (files != null) {
            // Latest change time first: files changed at 1,000,000, 2,000,000 and 3,000,000 ms
            // list as the third, then the second, then the first.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                items.add(new MediaItem(file.getAbsolutePath()));
            }
        }
        // Resource id 0 is never inflated, because getView builds each cell itself.
        gridView.setAdapter(new ArrayAdapter<MediaItem>(this, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, and only its picture is replaced.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                ImageLoader.with(getContext()).load(getItem(position).path).into(imageView);
                return imageView;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PhotoViewActivity.class);
        // The list goes in grid order, so pos indexes the same item in the viewer.
        intent.putParcelableArrayListExtra("list", items);
        intent.putExtra("pos", position);
        startActivity(intent);
    }
}
