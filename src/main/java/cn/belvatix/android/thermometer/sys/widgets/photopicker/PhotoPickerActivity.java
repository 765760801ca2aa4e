/*
 * Acts as an invisible go-between: onCreate launches the system's content picker for images,
 * wrapped in a chooser that can also list the camera, and onActivityResult takes what comes back.
 * The copying runs on a new background thread. Once it is done, the result intent with the cached
 * file paths is set on the UI thread and the activity finishes. The photo count from the starting
 * intent both turns on multiple selection and caps how many pictures are copied.
 */
package cn.belvatix.android.thermometer.sys.widgets.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen BelvatixPhotoPicker starts; it shows nothing of its own. It opens the system's picture picker (with the
 * camera offered beside it when asked), copies the picked pictures into the app's cache and returns their paths.
 */
public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start; after the activity is recreated, the picker is already open
        // and its result still arrives here.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is allowed only when more than one photo is wanted; the default
            // count of 1 gives a single pick.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getPhotoCount() > 1);
            Intent chooser = Intent.createChooser(pick, null);
            if (getIntent().getBooleanExtra(BelvatixPhotoPicker.EXTRA_SHOW_CAMERA, false)) {
                // The camera intent is added as an extra choice beside the picker apps in the
                // chooser.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            startActivityForResult(chooser, REQUEST_PICK);
        }
    }

    private int getPhotoCount() {
        return getIntent().getIntExtra(BelvatixPhotoPicker.EXTRA_PHOTO_COUNT, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty reply ends with RESULT_CANCELED and no paths.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Copying large pictures takes a while: off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = savePictures(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent result = new Intent();
                        result.putStringArrayListExtra(BelvatixPhotoPicker.KEY_SELECTED_PHOTOS, paths);
                        // If no picture was copied, the result counts as cancelled, though the
                        // empty path list is still attached.
                        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, result);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Writes the picked pictures (at most the photo count) or the camera's shot into the cache; returns their paths.
     */
    private ArrayList<String> savePictures(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Several picks arrive as ClipData, and a single pick arrives as the intent's data URI.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            // The bitmap in the data extra is looked for only when no URI came back, so its file
            // index 0 cannot clash with a copied file.
            if (uris.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // The camera hands back its shot itself when no place to write it was given
                File file = newCacheFile(0);
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.close();
                paths.add(file.getPath());
            }
            // Picks beyond the photo count are ignored: with a count of 3 and 5 pictures chosen,
            // only the first 3 are copied.
            for (int i = 0; i < uris.size() && i < getPhotoCount(); i++) {
                File file = newCacheFile(i);
                InputStream in = getContentResolver().openInputStream(uris.get(i));
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns no more bytes; the finally
                        // blocks close both streams even when a write fails.
                        for (int read; (read = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                paths.add(file.getPath());
            }
        } catch (IOException e) {
            // A failed copy stops the loop, and the paths of the pictures copied before it are
            // still returned.
            Logger.e(e, "PhotoPickerActivity: a picked picture could not be copied");
        }
        return paths;
    }

    private File newCacheFile(int index) {
        // The time stamp keeps names apart between picks and the index keeps them apart within one
        // pick, so the third picture gets picked_ followed by the millis, then _2.jpg.
        return new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }
}
