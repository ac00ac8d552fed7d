/*
 * Holds one MediaRecorder at a time. startRecord creates and starts it, then updateMicStatus
 * reports the level and elapsed time and reschedules itself every SPACE ms on a main-thread
 * Handler. stopRecord cancels that loop, stops and releases the recorder and reports the file. A
 * non-null mMediaRecorder means a recording is running, which the loop and both public calls
 * check. Files go to the app's external music folder, or to its internal files folder when that is
 * unavailable.
 */
package com.zalvalin.tmwalk.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records a voice note to an .amr file; while recording it reports the level (dB) and the elapsed
 * milliseconds every 100 ms, and the file path once stopped.
 */
public class AudioRecoderUtils {
    private static final int SPACE = 100;

    private String folderPath;
    private String filePath;
    private MediaRecorder mMediaRecorder;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * Bound to the main looper, so every rescheduled update runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    public AudioRecoderUtils(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        folderPath = dir.getAbsolutePath();
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.audioStatusUpdateListener = listener;
    }

    public void startRecord() {
        // A second start while recording is ignored and keeps the current file.
        if (mMediaRecorder != null) {
            return;
        }
        // The file name is the start time in milliseconds, so each recording gets a new file.
        filePath = folderPath + File.separator + System.currentTimeMillis() + ".amr";
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            // Sends the first report at once; after that it reschedules itself.
            updateMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure the recorder is released and the field reset, so nothing counts
            // as running and the next start can try again.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * @return the recorded length in milliseconds, 0 when nothing was recorded
     */
    public long stopRecord() {
        if (mMediaRecorder == null) {
            return 0L;
        }
        // Stops the level loop before the recorder goes away.
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        long time = System.currentTimeMillis() - startTime;
        boolean saved = true;
        try {
            // stop() throws when no valid audio was captured, for example when stopped right after
            // start; the partial file is then deleted and 0 is returned.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            saved = false;
            new File(filePath).delete();
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (!saved) {
            return 0L;
        }
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(filePath);
        }
        return time;
    }

    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        double ratio = mMediaRecorder.getMaxAmplitude();
        // getMaxAmplitude gives the peak since its last call; for example, 1000 gives
        // 20·log10(1000) = 60 dB, while 0 or 1 give 0.
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
        }
        // Reschedules only while a recorder exists, so a stop made during the callback ends the
        // loop.
        if (mMediaRecorder != null) {
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * @param db   current level in decibels
         * @param time elapsed milliseconds
         */
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }
}
