// Stand-in for the Aliyun video player: decodes and draws nothing. It plays a clip of fixed length
// on a clock (main-thread handler), reporting prepared, first frame, seek, completion and stop to
// its listeners as a device would, so the screen that drives it runs.
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {
    public static final int CLIP_DURATION = 15000;
    public static final int ERROR_NO_SOURCE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerStoppedListener stoppedListener;
    private boolean circlePlay;
    private boolean mute;
    private String url;
    private boolean prepared;
    private boolean playing;
    private int position;
    private long startedAt;
    private final Runnable end = this::onEnd;

    /**
     * The context and surface view are ignored. The Aliyun player draws video into the given view;
     * this stub keeps no view at all.
     */
    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setPreparedListener(MediaPlayerPreparedListener l) {
        preparedListener = l;
    }

    public void setFrameInfoListener(MediaPlayerFrameInfoListener l) {
        frameInfoListener = l;
    }

    public void setErrorListener(MediaPlayerErrorListener l) {
        errorListener = l;
    }

    public void setCompletedListener(MediaPlayerCompletedListener l) {
        completedListener = l;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setStoppedListener(MediaPlayerStoppedListener l) {
        stoppedListener = l;
    }

    public void enableNativeLog() {
    }

    public void setMuteMode(boolean mute) {
        this.mute = mute;
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void prepareAndPlay(String url) {
        this.url = url;
        handler.post(() -> {
            if (this.url == null || this.url.isEmpty()) {
                if (errorListener != null) errorListener.onError(ERROR_NO_SOURCE, "no source");
                return;
            }
            prepared = true;
            position = 0;
            if (preparedListener != null) preparedListener.onPrepared();
            play();
            if (frameInfoListener != null) frameInfoListener.onFrameInfoListener();
        });
    }

    public void play() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis() - position;
        handler.postDelayed(end, CLIP_DURATION - position);
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(end);
    }

    public void stop() {
        handler.removeCallbacks(end);
        boolean wasPrepared = prepared;
        playing = false;
        prepared = false;
        position = 0;
        if (wasPrepared && stoppedListener != null) stoppedListener.onStopped();
    }

    public void seekTo(int ms) {
        if (!prepared) return;
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(ms, CLIP_DURATION));
        if (wasPlaying) play();
        handler.post(() -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekCompleted();
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        if (!playing) return position;
        return (int) Math.min(CLIP_DURATION, SystemClock.uptimeMillis() - startedAt);
    }

    /**
     * Once prepared, the duration is always the fixed CLIP_DURATION, while the real player reports
     * the length of the loaded media. The buffer position below likewise reports the whole clip as
     * buffered at once.
     */
    public int getDuration() {
        return prepared ? CLIP_DURATION : 0;
    }

    public int getBufferPosition() {
        return getDuration();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
        preparedListener = null;
        frameInfoListener = null;
        errorListener = null;
        completedListener = null;
        seekCompleteListener = null;
        stoppedListener = null;
    }

    private void onEnd() {
        playing = false;
        position = CLIP_DURATION;
        if (completedListener != null) completedListener.onCompleted();
        if (circlePlay && prepared) {
            position = 0;
            play();
        }
    }
}
