/*
 * Launches PhotoPickerActivity with the options gathered by PickBuilder, and turns the result
 * Intent of that picker, or of PhotoPreviewActivity, into one call on a PickHandler. The constants
 * are the extra keys shared by the picker, the preview and the note screen, so both sides of each
 * Intent must use them. The caller has to forward its own onActivityResult here for both the
 * picker's request code and the preview's.
 */
package com.zalvalin.tmwalk.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Entry to the photo picker. startPick() builds the picker intent; started for a result it hands
 * the chosen paths back in SELECTED_PHOTOS, started plainly it opens the note screen with them and
 * with the caller's own extras. onActivityResult sorts the results of the picker and of an editable
 * PhotoPreview.
 */
public class PhotoPickUtils {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String EXTRA_IS_CAMERA = "IS_CAMERA_IMAGE";
    public static final String EXTRA_ERROR = "PICK_ERROR";

    public static PickBuilder startPick() {
        return new PickBuilder();
    }

    /**
     * A non-OK result is a cancel. An OK result without a path list is a failure carrying the
     * picker's error text, or null when data is null. Otherwise, PhotoPreview.REQUEST_CODE marks a
     * preview return and any other code a pick. For example, a camera failure arrives as RESULT_OK
     * with no list, the error text and isCameraImage 1, giving onPickFail(error, 1).
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, PickHandler pickHandler) {
        // Read before the result code is checked so that a cancel also reports it; it is 1 for a
        // camera shot and 0 otherwise, including when data is null.
        int isCameraImage = data == null ? 0 : data.getIntExtra(EXTRA_IS_CAMERA, 0);
        if (resultCode != Activity.RESULT_OK) {
            pickHandler.onPickCancle(isCameraImage);
            return;
        }
        ArrayList<String> photos = data == null ? null : data.getStringArrayListExtra(KEY_SELECTED_PHOTOS);
        if (photos == null) {
            pickHandler.onPickFail(data == null ? null : data.getStringExtra(EXTRA_ERROR), isCameraImage);
        } else if (requestCode == PhotoPreview.REQUEST_CODE) {
            pickHandler.onPreviewBack(photos, isCameraImage);
        } else {
            pickHandler.onPickSuccess(photos, isCameraImage);
        }
    }

    public static class PickBuilder {
        /**
         * These defaults match the ones PhotoPickerActivity falls back to: nine photos and a
         * camera cell.
         */
        private int photoCount = 9;
        private boolean showCamera = true;
        private ArrayList<String> selected;

        public PickBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public PickBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public PickBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            if (selected != null) {
                // The list is copied, so the picker's changes to its own list do not reach the
                // caller's list.
                intent.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, new ArrayList<>(selected));
            }
            return intent;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }
    }

    public interface PickHandler {
        void onPickSuccess(ArrayList<String> photos, int isCameraImage);

        void onPreviewBack(ArrayList<String> photos, int isCameraImage);

        void onPickFail(String error, int isCameraImage);

        void onPickCancle(int isCameraImage);
    }
}
