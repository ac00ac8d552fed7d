/*
 * Target screen for a UCrop request. It reads the source Uri, aspect ratio and maximum size from
 * the intent, decodes the picture with downsampling, cuts the centred region of that ratio, scales
 * it down to fit the maximum, and previews it. The title bar's right button writes the result as
 * JPEG at quality 90 to the output Uri and returns RESULT_OK with that Uri. Any exception while
 * loading or saving ends the screen with UCrop.RESULT_ERROR and the exception. The bitmap is
 * shared between initdata and save, and save does nothing until a crop has succeeded.
 */
package com.zalvalin.tmwalk.PublicPage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.kevin.crop.UCrop;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * UCrop target screen: shows the centre crop of the source Uri at the given aspect ratio, no
 * larger than the given maximum size; "done" writes it as JPEG to the destination Uri.
 */
public class CropActivity extends TmBaseActivity {
    @BindView(R.id.iv_crop)
    ImageView iv_crop;

    /**
     * Destination taken from the request in initdata and sent back unchanged in the result.
     */
    Uri outputUri;
    /**
     * Null until initdata finishes a crop; save checks it before writing.
     */
    Bitmap cropped;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        return new TitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setTitleText(getString(R.string.screens_crop_title))
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText(getString(R.string.finish))
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save();
                    }
                })
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.crop_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initdata() {
        Intent intent = getIntent();
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            // Missing ratio extras default to 0, which keeps the whole picture; missing size
            // extras default to 0, which turns off the size limit.
            cropped = crop((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            iv_crop.setImageBitmap(cropped);
        } catch (Exception e) {
            returnError(e);
        }
    }

    private Bitmap crop(Uri source, float aspectX, float aspectY, int maxX, int maxY) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: only the width and height are read, so no pixels are decoded and no bitmap
        // memory is used.
        options.inJustDecodeBounds = true;
        decode(source, options);
        int[] size = cropSize(options.outWidth, options.outHeight, aspectX, aspectY);
        int sample = 1;
        // Doubles the sample size while one more halving still leaves the crop at least the
        // maximum in both directions. Example: a 4000x3000 crop with a 1000x1000 limit. Halving
        // gives 2000x1500, so sample becomes 2; halving again gives 1000x750, where 750 is below
        // 1000, so the loop stops at 2.
        while (maxX > 0 && maxY > 0 && size[0] / (sample * 2) >= maxX && size[1] / (sample * 2) >= maxY) {
            sample *= 2;
        }
        // A fresh Options turns off bounds-only mode and carries only the sample size into the
        // real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        // decodeStream returns null when the data cannot be decoded as an image, which is turned
        // into an exception for the error result.
        if (bitmap == null) {
            throw new IOException(getString(R.string.cropFieldStr));
        }
        // The crop size is worked out again from the decoded dimensions, because sampling divides
        // them with rounding.
        size = cropSize(bitmap.getWidth(), bitmap.getHeight(), aspectX, aspectY);
        // Equal margins are cut from both sides. Example: 2000x1500 at 1:1 gives a 1500x1500
        // region starting at x = (2000 - 1500) / 2 = 250, y = 0.
        bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size[0]) / 2, (bitmap.getHeight() - size[1]) / 2, size[0], size[1]);
        if (maxX > 0 && maxY > 0 && (size[0] > maxX || size[1] > maxY)) {
            // The smaller factor fits both limits and keeps the ratio. Example: 2000x1500 with a
            // 1000x1000 limit gives min(0.5, 0.667) = 0.5, so the result is 1000x750; each side is
            // at least 1 pixel.
            float scale = Math.min((float) maxX / size[0], (float) maxY / size[1]);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(size[0] * scale)), Math.max(1, Math.round(size[1] * scale)), true);
        }
        return bitmap;
    }

    /**
     * Opens a new stream on every call, since the bounds pass and the pixel pass each read the
     * source from the start; the stream is closed even when decoding throws.
     */
    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * The largest width and height inside width x height with the ratio aspectX:aspectY (the whole
     * picture when no ratio is given).
     */
    private int[] cropSize(int width, int height, float aspectX, float aspectY) {
        int w = width;
        int h = height;
        if (aspectX > 0 && aspectY > 0) {
            // Compares width/height with aspectX/aspectY by cross-multiplying instead of dividing.
            // A picture wider than the ratio has its width cut, otherwise its height. Example:
            // 4000x3000 at 1:1 gives 4000 > 3000, so w = 3000.
            if (width * aspectY > height * aspectX) {
                w = Math.max(1, Math.round(height * aspectX / aspectY));
            } else {
                h = Math.max(1, Math.round(width * aspectY / aspectX));
            }
        }
        return new int[]{w, h};
    }

    private void save() {
        if (cropped == null) {
            return;
        }
        try {
            // For a file Uri the parent folders are created first, so opening the output does not
            // fail on a missing directory; other schemes are opened as they are.
            if ("file".equals(outputUri.getScheme())) {
                new File(outputUri.getPath()).getParentFile().mkdirs();
            }
            OutputStream out = getContentResolver().openOutputStream(outputUri);
            try {
                // The stream is closed in finally even if compress throws, and the result is sent
                // only after a successful write.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            Intent intent = new Intent();
            intent.putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            returnError(e);
        }
    }

    /**
     * Every failure path ends here: the throwable goes back under UCrop.EXTRA_ERROR with
     * UCrop.RESULT_ERROR, and the screen closes.
     */
    private void returnError(Throwable throwable) {
        Intent intent = new Intent();
        intent.putExtra(UCrop.EXTRA_ERROR, throwable);
        setResult(UCrop.RESULT_ERROR, intent);
        finish();
    }
}
