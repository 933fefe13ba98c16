/*
 * Displays the picked picture. On the save button it decodes the picture and writes it as a JPEG
 * at quality 100 into a new, time-named file in the Creations folder, and only then opens the
 * share screen.
 */
package zaldezo.makeupcamera.selfiecamera.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zaldezo.makeupcamera.selfiecamera.ImageLoader;
import zaldezo.makeupcamera.selfiecamera.ImageStorage;
import zaldezo.makeupcamera.selfiecamera.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows the picture from the "SELECTED_IMAGES" extra. Saving writes it into the My Docs folder and
 * opens ShareActivity with the saved file in "url" and the original in "url_old".
 */
public class MakeupActivity extends AppCompatActivity implements View.OnClickListener {
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makeup);
        imagePath = getIntent().getStringExtra("SELECTED_IMAGES");
        ImageLoader.with(this).load(imagePath).into((ImageView) findViewById(R.id.imageView));
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ImageStorage imageStorage = ImageStorage.getInstance();
        // A null name gives IMG_ followed by System.currentTimeMillis() and then .jpg.
        File file = imageStorage.createFile(null, CreationActivity.FOLDER, ".jpg");
        try {
            // createFile returns null when the folder cannot be made; turning that into an
            // IOException lets one catch report both kinds of failure.
            if (file == null) {
                throw new IOException("no file in " + CreationActivity.FOLDER);
            }
            imageStorage.saveBitmap(BitmapFactory.decodeFile(imagePath), file.getAbsolutePath());
        } catch (IOException e) {
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
            // Returns before the intent is built, so ShareActivity never gets the path of a file
            // that was not written.
            return;
        }
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("url", file.getAbsolutePath());
        // The original path travels too, next to the saved copy.
        intent.putExtra("url_old", imagePath);
        startActivity(intent);
    }
}
