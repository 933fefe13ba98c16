/*
 * Home screen that sends the user to the camera, to a gallery pick that opens the makeup editor,
 * or to the saved-creations screen, each behind a Dexter check for storage and camera permissions.
 * The camera and the picker are started for a result, and onActivityResult turns either result
 * into a file path and passes it to MakeupActivity under the "SELECTED_IMAGES" extra. A picked
 * image with no file path in the media store is decoded and re-saved through ImageStorage first,
 * so the editor gets a path. A permanently denied permission brings up a dialog pointing to app
 * settings, and pressing back opens RateActivity.
 */
package zaldezo.makeupcamera.selfiecamera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import zaldezo.makeupcamera.selfiecamera.AdManager;
import zaldezo.makeupcamera.selfiecamera.CancelClickListener;
import zaldezo.makeupcamera.selfiecamera.DocsPermissionErrorListener;
import zaldezo.makeupcamera.selfiecamera.EditPermissionErrorListener;
import zaldezo.makeupcamera.selfiecamera.GoToSettingsListener;
import zaldezo.makeupcamera.selfiecamera.ImageStorage;
import zaldezo.makeupcamera.selfiecamera.R;
import zaldezo.makeupcamera.selfiecamera.SettingClickListener;
import zaldezo.makeupcamera.selfiecamera.ShareManager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;

import java.io.File;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Process-wide ShareManager instance, taken in onCreate.
     */
    public ShareManager shareManager;
    /**
     * Process-wide ImageStorage instance, used in onActivityResult to create the copy of a picked
     * image that has no file path.
     */
    public ImageStorage imageStorage;
    public static final int NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout bannerContainer = findViewById(R.id.ll_banner);
        // The banner container is filled by AdManager as soon as the layout exists.
        AdManager.loadBanner(bannerContainer, this);
        shareManager = ShareManager.getInstance();
        imageStorage = ImageStorage.getInstance();
        LinearLayout llHome = findViewById(R.id.llHome);
        RelativeLayout rvCamera = findViewById(R.id.rvCamera);
        LinearLayout btnCamera = findViewById(R.id.btnCamera);
        LinearLayout btnEdit = findViewById(R.id.btnEdit);
        LinearLayout btnMyDocs = findViewById(R.id.btnMyDocs);
        LinearLayout btnrate = findViewById(R.id.btnrate);
        // Every tile except settings routes into onClick below; llHome and rvCamera share cases
        // with btnEdit and btnCamera.
        rvCamera.setOnClickListener(this);
        llHome.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnMyDocs.setOnClickListener(this);
        btnrate.setOnClickListener(this);
        findViewById(R.id.llSetting).setOnClickListener(new SettingClickListener(this));
    }

    /**
     * Called from each permission listener when any requested permission is permanently denied,
     * since the system will no longer prompt. The positive button hands off to
     * GoToSettingsListener and the negative one reuses the single CancelClickListener instance.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        GoToSettingsListener goToSettingsListener = new GoToSettingsListener(this);
        builder.setPositiveButton("GOTO SETTINGS", goToSettingsListener);
        CancelClickListener cancelClickListener = CancelClickListener.INSTANCE;
        builder.setNegativeButton("Cancel", cancelClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 201 is the gallery pick started from the edit tiles. Only an OK result from the
        // picker is handled.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            String pathByUri = null;
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                String path = null;
                Cursor cursor = null;
                try {
                    // Any exception in the query, the copy or the decode lands in the catch below.
                    // Path is then dropped, so a failed copy opens no editor.
                    String[] projection = {"_data"};
                    // The "_data" column holds the media store's file path for the picked item. It
                    // can be null, which leads to the copy below.
                    cursor = getContentResolver().query(uri, projection, null, null, null);
                    // The result of moveToFirst is not checked. An empty cursor makes getString
                    // throw, and the catch turns that into a null path.
                    cursor.moveToFirst();
                    path = cursor.getString(cursor.getColumnIndex(projection[0]));
                    // No file path in the media store: copy the picture into a new file
                    if (path == null) {
                        // If ImageStorage returns no file, path stays null and no editor is
                        // opened.
                        File file = imageStorage.createFile(null, "Images", ".jpg");
                        if (file != null) {
                            path = file.getAbsolutePath();
                            ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(uri, "r");
                            // The whole picture is decoded into memory through the read-only
                            // descriptor and then written to the new path. The descriptor is
                            // closed first because only the bitmap is needed after this line.
                            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
                            descriptor.close();
                            imageStorage.saveBitmap(bitmap, path);
                        }
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    path = null;
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // A non-null path is kept only if the file really exists, so a stale media-store
                // path is dropped. A null path gives a null pathByUri either way.
                if (path == null || new File(path).exists()) {
                    pathByUri = path;
                }
            }

            if (pathByUri != null) {
                Intent intent = new Intent(MainActivity.this, MakeupActivity.class);
                intent.putExtra("SELECTED_IMAGES", pathByUri);
                startActivity(intent);
            }
        } else if (requestCode == 1001) {
            try {
                String imgPath = data.getStringExtra("path");
                if (imgPath != null) {
                    Intent intent = new Intent(MainActivity.this, MakeupActivity.class);
                    intent.putExtra("SELECTED_IMAGES", imgPath);
                    startActivity(intent);
                 }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * super is never called, so back goes to RateActivity instead of finishing this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainActivity.this, RateActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The three permission-gated cases ask for the same three permissions. They differ only in
        // what opens once all are granted and in which error listener gets Dexter failures.
        switch (v.getId()) {
            case R.id.rvCamera:
            case R.id.btnCamera:
                // onSameThread makes Dexter deliver the callbacks on the calling thread, here the
                // main thread, so they can start activities and show dialogs directly.
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // The two checks are independent, but a report with every
                                // permission granted has none permanently denied, so at most one
                                // of them acts.
                                if (report.areAllPermissionsGranted()) {
                                    try {
                                        Intent intent = new Intent(MainActivity.this, CameraPreviewActivity.class);
                                        // Request code 1001 is matched in onActivityResult, which
                                        // reads a "path" extra from the returned intent.
                                        startActivityForResult(intent, 1001);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    showPermissionDialog();
                                }
                            }
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // The request goes straight on to the system prompt without
                                // showing a rationale of its own.
                                token.continuePermissionRequest();
                            }
                        }).withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                }).onSameThread().check();
                break;

            case R.id.llHome:
            case R.id.btnEdit:
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        intent.setType("image/*");
                                        // Request code 201 is handled in onActivityResult, which
                                        // resolves the picked URI to a file path.
                                        startActivityForResult(intent, 201);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    showPermissionDialog();
                                }
                            }
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).withErrorListener(new EditPermissionErrorListener(this)).onSameThread().check();
                break;

            case R.id.btnMyDocs:
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    try {
                                        Intent intent = new Intent(MainActivity.this, CreationActivity.class);
                                        // The ad is shown before CreationActivity only when a
                                        // network is connected or connecting. Offline, the screen
                                        // opens at once.
                                        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                                        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                                        if (isConnected) {
                                            AdManager.showAdAndStartActivity(intent, 0, true, MainActivity.this);
                                        } else {
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    showPermissionDialog();
                                }
                            }
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).withErrorListener(new DocsPermissionErrorListener(this)).onSameThread().check();
                break;

            case R.id.btnrate:
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=zaldezo.makeupcamera.selfiecamera");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the flagged intent, the same web address is tried again
                    // without the flags.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=zaldezo.makeupcamera.selfiecamera")));
                }
                break;
        }
    }
}
