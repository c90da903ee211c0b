// Stand-in for donkingliang's ImageSelector picker screen
// (com.donkingliang.imageselector.ImageSelectorActivity). Instead of its own gallery it asks the
// system's document picker for images, copies each chosen one into the app's cache (the callers
// upload from file paths), crops a single image to the asked ratio, and returns the paths in
// ImageSelector.SELECT_RESULT. Cancelling returns RESULT_CANCELED with no data.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * This stub never reads the camera or preview flags and offers no camera, and it always reports
 * IS_CAMERA_IMAGE as false. It crops automatically, with no crop screen the user can adjust as in
 * the library.
 */
public class ImageSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 0x11;
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra(ImageSelector.KEY_SINGLE, false));
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent in = getIntent();
        boolean single = in.getBooleanExtra(ImageSelector.KEY_SINGLE, false);
        boolean crop = in.getBooleanExtra(ImageSelector.KEY_CROP, false);
        float ratio = in.getFloatExtra(ImageSelector.KEY_CROP_RATIO, 1f);

        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (single && uris.size() > 1) {
            uris.subList(1, uris.size()).clear();
        }

        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> selected = in.getStringArrayListExtra(ImageSelector.KEY_SELECTED);
        // Previously chosen paths are always returned ahead of the new ones. In the library they
        // are only shown as pre-checked, and the user can uncheck them.
        if (!single && selected != null) {
            paths.addAll(selected);
        }
        File dir = new File(getCacheDir(), "image_selector");
        dir.mkdirs();
        for (int i = 0; i < uris.size(); i++) {
            File file = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
            try {
                copy(uris.get(i), file);
                if (single && crop) {
                    cropTo(file, ratio);
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
        result.putExtra(ImageSelector.IS_CAMERA_IMAGE, false);
        setResult(RESULT_OK, result);
        finish();
    }

    private void copy(Uri uri, File target) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Keeps the centre of the image at width / height = ratio, scaled down to MAX_SIDE at most. */
    private void cropTo(File file, float ratio) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0 || ratio <= 0) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (source == null) {
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
