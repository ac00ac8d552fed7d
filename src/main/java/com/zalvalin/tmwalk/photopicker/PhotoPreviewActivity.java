/*
 * Keeps the paths in photos, which the pager adapter, the index label and the result all read, so
 * each change to the list is followed by notifyDataSetChanged and updateIndex. The delete button
 * is shown only in edit mode, and only in edit mode does leaving set a result. A read-only preview
 * ends with no result, which PhotoPickUtils reports to the caller as a cancel.
 */
package com.zalvalin.tmwalk.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;

import java.util.ArrayList;

/**
 * Full-screen pager over photo paths or URLs. In edit mode the shown photo can be deleted, and
 * leaving returns the remaining photos.
 */
public class PhotoPreviewActivity extends AppCompatActivity {
    private ArrayList<String> photos;
    private boolean editable;
    private ViewPager pager;
    private TextView indexTv;
    private PreviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_preview_layout);
        photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        // Only ACTION_EDIT makes the preview editable; a missing extra reads as 0.
        editable = getIntent().getIntExtra(PhotoPreview.EXTRA_ACTION, 0) == PhotoPreview.ACTION_EDIT;
        pager = (ViewPager) findViewById(R.id.preview_pager);
        indexTv = (TextView) findViewById(R.id.preview_index_tv);
        adapter = new PreviewAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        // Without smooth scrolling, so the chosen photo shows at once. updateIndex is called
        // directly because a start index of 0 is no page change and reports nothing.
        pager.setCurrentItem(getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0), false);
        updateIndex();
        findViewById(R.id.preview_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View deleteTv = findViewById(R.id.preview_delete_tv);
        deleteTv.setVisibility(editable ? View.VISIBLE : View.GONE);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photos.isEmpty()) {
                    return;
                }
                // Removes the photo on the page currently shown.
                photos.remove(pager.getCurrentItem());
                if (photos.isEmpty()) {
                    // Deleting the last remaining photo leaves at once and returns an empty list.
                    onBackPressed();
                    return;
                }
                adapter.notifyDataSetChanged();
                updateIndex();
            }
        });
    }

    private void updateIndex() {
        // For example, the second of five photos is shown with arguments 2 and 5; an empty list
        // clears the label.
        indexTv.setText(photos.isEmpty() ? "" : getString(R.string.widget_photo_index, pager.getCurrentItem() + 1, photos.size()));
    }

    @Override
    public void onBackPressed() {
        // This also runs for the back tap and after the last deletion, so every exit from edit
        // mode returns the current list, changed or not.
        if (editable) {
            Intent data = new Intent();
            data.putStringArrayListExtra(PhotoPickUtils.KEY_SELECTED_PHOTOS, photos);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide loads both local paths and URLs; a failed load shows default_img.
            Glide.with(PhotoPreviewActivity.this).load(photos.get(position)).error(R.drawable.default_img).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged;
            // without it, a deleted photo's page could stay on screen.
            return POSITION_NONE;
        }
    }
}
