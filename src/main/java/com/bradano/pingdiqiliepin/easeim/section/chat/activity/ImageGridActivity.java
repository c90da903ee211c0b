/*
 * Lists the device's videos from the media store, newest first, by display name, and returns the
 * tapped one's file path and length to the caller. loadVideos appends to the paths and durations
 * fields in step with the names it returns, so one row position indexes all three lists. onCreate
 * has to call it before the list view is built, and the click handler then reads the two fields at
 * the tapped position.
 */
package com.bradano.pingdiqiliepin.easeim.section.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a video on the device to send. The result carries "path" (the file) and "dur" (its
 * length in seconds).
 */
public class ImageGridActivity extends BaseActivity {
    /**
     * Runs parallel to the adapter's names: entry i is the file path of the video shown at row i.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Video lengths in whole seconds, indexed by row like paths.
     */
    private final List<Integer> durations = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_im_list);
        ((TextView) findViewById(R.id.tv_im_title)).setText("选择视频");
        findViewById(R.id.tv_im_back).setOnClickListener(v -> finish());
        List<String> names = loadVideos();
        TextView empty = findViewById(R.id.tv_im_empty);
        empty.setText("暂无视频");
        // The empty text shows whenever no video was read, including when the query threw and was
        // caught.
        empty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        ListView listView = findViewById(R.id.lv_im_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // position is the row in names, and it is the same index in paths and durations because
        // the loop appended to all three together.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("path", paths.get(position))
                    .putExtra("dur", durations.get(position)));
            finish();
        });
    }

    /** The device's videos, newest first; their names are returned, paths and lengths kept. */
    private List<String> loadVideos() {
        List<String> names = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop and leaves every list empty; try-with-resources does
            // not close a null resource.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                names.add(cursor.getString(1));
                // MediaStore gives the duration in milliseconds, and integer division truncates
                // it, so 12,999 ms becomes 12 seconds.
                durations.add((int) (cursor.getLong(2) / 1000));
            }
        } catch (RuntimeException e) {
            // Without permission to read the videos the list stays empty.
        }
        return names;
    }
}
