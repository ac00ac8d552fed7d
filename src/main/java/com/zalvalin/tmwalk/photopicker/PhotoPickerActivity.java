/*
 * Reads its options from the start Intent and lists image paths from MediaStore once, in onCreate.
 * The chosen paths are kept in selected, which the grid, the done label and the result all read.
 * Grid positions shift by one when the camera cell is shown. Tapping done, or a successful camera
 * shot, ends through finishWith, which either returns the list to the caller or opens the note
 * screen; a camera problem ends through fail. cameraUri holds the pending shot across the camera
 * round trip and is saved with the instance state, because the activity can be recreated while the
 * camera app is in front.
 */
package com.zalvalin.tmwalk.photopicker;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Grid of the device's images (newest first), with an optional camera cell in front. Picks up to
 * MAX_COUNT paths. Started for a result it returns them; started plainly it opens the note screen
 * with them and with every extra it was started with.
 */
public class PhotoPickerActivity extends AppCompatActivity {
    /**
     * Started by class name, so the note screen must be declared under exactly this name in the
     * app's manifest.
     */
    private static final String NOTE_ACTIVITY = "com.zalvalin.tmwalk.track.NoteActivity";
    private static final int REQUEST_CAMERA = 1;
    private static final String STATE_CAMERA_URI = "camera_uri";

    private int maxCount;
    private boolean showCamera;
    private ArrayList<String> selected;
    private ArrayList<String> images = new ArrayList<>();
    private TextView doneTv;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_pick_layout);
        maxCount = getIntent().getIntExtra(PhotoPickUtils.EXTRA_MAX_COUNT, 9);
        showCamera = getIntent().getBooleanExtra(PhotoPickUtils.EXTRA_SHOW_CAMERA, true);
        // Paths chosen earlier start out selected; photos are matched by equal path strings.
        selected = getIntent().getStringArrayListExtra(PhotoPickUtils.EXTRA_ORIGINAL_PHOTOS);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        if (savedInstanceState != null) {
            // Restores the pending camera output after recreation; without it, onActivityResult
            // would ignore the camera's answer.
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }
        // Loaded before the adapter is set, so the grid is filled from its first draw.
        loadImages();
        doneTv = (TextView) findViewById(R.id.pick_done_tv);
        updateDone();
        findViewById(R.id.pick_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(0);
            }
        });
        GridView gridView = (GridView) findViewById(R.id.pick_grid);
        final PickAdapter adapter = new PickAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera cell only when showCamera is on.
                if (showCamera && position == 0) {
                    openCamera();
                    return;
                }
                // For example, with the camera cell shown, position 3 is images[2]; without it,
                // position 3 is images[3].
                String path = images.get(showCamera ? position - 1 : position);
                // Tapping a chosen photo always unchooses it, even at the limit. A new one is
                // refused once maxCount is reached, so the tenth tap with MAX_COUNT 9 only shows
                // the toast.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxCount) {
                    Toast.makeText(PhotoPickerActivity.this, getString(R.string.widget_photo_max, maxCount), Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
                updateDone();
            }
        });
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            // Asks only for the file path column, newest first by DATE_ADDED.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists are skipped, so the grid never loads a missing
                // path.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (RuntimeException e) {
            // A failing query leaves images empty or partly filled, and the picker still opens.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void updateDone() {
        // For example, two chosen out of nine passes 2 and 9 to the widget_photo_done format.
        doneTv.setText(getString(R.string.widget_photo_done, selected.size(), maxCount));
    }

    private void openCamera() {
        // A shot is added on top of the chosen photos, so the camera is refused once the limit is
        // already reached.
        if (selected.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.widget_photo_max, maxCount), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // Inserts an empty image row first, so the camera app writes its picture to that
            // content Uri.
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        // Either no row could be made or no app handles ACTION_IMAGE_CAPTURE; either way fail()
        // reports it.
        if (cameraUri == null || intent.resolveActivity(getPackageManager()) == null) {
            fail();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of this picker's own camera request that have a pending Uri are handled.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // The camera was cancelled, so the empty row inserted by openCamera is removed again.
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        // The picture is copied into a cache file so the returned list holds a plain file path,
        // like the grid entries.
        String path = copyToFile(cameraUri);
        if (path == null) {
            fail();
            return;
        }
        // The shot is added to the earlier choices, and the picker ends at once with isCameraImage
        // 1.
        selected.add(path);
        finishWith(1);
    }

    private String copyToFile(Uri uri) {
        // Uses the external cache when available, otherwise the internal one. The file name
        // carries the current time in milliseconds, so each shot gets its own file.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // An empty copy counts as a failure and yields null.
            return file.length() > 0 ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A camera failure ends a picker started for a result with the error; otherwise it is only
     * shown.
     */
    private void fail() {
        String error = getString(R.string.widget_photo_fail);
        // getCallingActivity is non-null only when the picker was started with
        // startActivityForResult, which is how the two launch modes are told apart.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra(PhotoPickUtils.EXTRA_ERROR, error);
            data.putExtra(PhotoPickUtils.EXTRA_IS_CAMERA, 1);
            // RESULT_OK with an error and no path list is what PhotoPickUtils.onActivityResult
            // reads as a failure.
            setResult(RESULT_OK, data);
            finish();
        } else {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    private void finishWith(int isCameraImage) {
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            // The list is returned even when it is empty.
            data.putStringArrayListExtra(PhotoPickUtils.KEY_SELECTED_PHOTOS, selected);
            data.putExtra(PhotoPickUtils.EXTRA_IS_CAMERA, isCameraImage);
            setResult(RESULT_OK, data);
        } else {
            // When started plainly with nothing chosen, tapping done does nothing and the picker
            // stays open.
            if (selected.isEmpty()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(this, NOTE_ACTIVITY);
            // Copies every extra of the start Intent, so values the caller added for the note
            // screen arrive there along with MAX_COUNT and the others.
            intent.putExtras(getIntent());
            intent.putStringArrayListExtra(PhotoPickUtils.KEY_SELECTED_PHOTOS, selected);
            intent.putExtra(PhotoPickUtils.EXTRA_IS_CAMERA, isCameraImage);
            startActivity(intent);
        }
        finish();
    }

    private class PickAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell for the camera when it is shown.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_pick_item_layout, parent, false);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.pick_item_iv);
            View cameraTv = convertView.findViewById(R.id.pick_item_camera_tv);
            View check = convertView.findViewById(R.id.pick_item_check);
            if (showCamera && position == 0) {
                // Cancels any load still bound to a recycled cell, so an old image cannot land on
                // the camera cell.
                Glide.clear(iv);
                iv.setImageDrawable(null);
                cameraTv.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
            } else {
                String path = images.get(showCamera ? position - 1 : position);
                cameraTv.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);
                // The check mark's selected state shows whether this path is chosen.
                check.setSelected(selected.contains(path));
                Glide.with(PhotoPickerActivity.this).load(path).centerCrop().placeholder(R.drawable.default_img).into(iv);
            }
            return convertView;
        }
    }
}
