/*
 * Collects the photo list, start index and action in a builder, then starts PhotoPreviewActivity
 * for a result under REQUEST_CODE. PhotoPickUtils.onActivityResult uses that code to route the
 * answer to onPreviewBack, so callers must not use it for other requests, or those results would
 * be taken for preview returns.
 */
package com.zalvalin.tmwalk.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens a full-screen preview of the given photos at the given item. With ACTION_EDIT the photos
 * can be deleted there and the remaining list comes back under REQUEST_CODE in SELECTED_PHOTOS.
 */
public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    /**
     * Any other action value, including the default 0, opens the preview read-only.
     */
    public static final int ACTION_EDIT = 1;
    public static final String EXTRA_PHOTOS = "PHOTOS";
    public static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    public static final String EXTRA_ACTION = "ACTION";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;
        private int action;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public PhotoPreviewBuilder setAction(int action) {
            this.action = action;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPreviewActivity.class);
            // The list is copied into the Intent, so it must not be null, and deletions in the
            // preview do not touch the caller's list.
            intent.putStringArrayListExtra(EXTRA_PHOTOS, new ArrayList<>(photos));
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            intent.putExtra(EXTRA_ACTION, action);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
