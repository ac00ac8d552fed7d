/*
 * Plays the video at the intent extra url on a SurfaceView with AliVcMediaPlayer, set to loop.
 * Player callbacks reach the activity through static listener classes holding weak references. A
 * frame-info callback starts a Handler loop that refreshes the seek bar from position, duration
 * and buffer once a second. inSeek and isCompleted keep a user seek from being overwritten by that
 * refresh. The lifecycle methods pause on stop, play again on resume, and release the player,
 * timer and network watchdog on destroy.
 */
package com.zalvalin.tmwalk.venue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.aliyun.vodplayerview.utils.NetWatchdog;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;

import java.lang.ref.WeakReference;

public class AliVideoActivity extends TmBaseActivity {

    private AliVcMediaPlayer mPlayer;
    private SurfaceView mSurfaceView;
    private Button playBtn, stopBtn;
    private boolean mMute = false;
    private boolean isCompleted = false;
    private String mUrl = null;
    private NetWatchdog netWatchdog;
    /**
     * True while a user seek is pending; showVideoProgressInfo leaves the seek bar alone then, so
     * the thumb is not pulled back to the old position.
     */
    private boolean inSeek = false;
    private static final String TAG = AliVideoActivity.class.getSimpleName();
    private int progress;
    /**
     * Every message, whatever its what, refreshes progress, and that refresh queues the next
     * message, so once started it ticks each second until its messages are removed.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };
    @BindView(R.id.progressBar)
    SeekBar progressBar;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.no_color));
        StatusBarUtil.setStatusBarLightMode(this, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initdata() {
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        playBtn = (Button) findViewById(R.id.play);
        stopBtn = (Button) findViewById(R.id.stop);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replay stops, then prepares and plays mUrl again from the start.
                replay();
                if (mMute) {
                    mPlayer.setMuteMode(mMute);
                }
            }
        });
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                surfaceHolder.setType(2);
                surfaceHolder.setKeepScreenOn(true);
                // The surface can be created before or after the player exists, so it is attached
                // only when the player is there.
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                Log.d(TAG, "onSurfaceDestroy.");
            }
        });
        // The player is created here, but nothing loads until replay below, after mUrl has been
        // read.
        initVodPlayer();

        mUrl = getIntent().getStringExtra("url");
        // Started here and stopped in onDestroy.
        netWatchdog = new NetWatchdog(this);
        netWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        netWatchdog.startWatch();
        replay();
        if (mMute) {
            mPlayer.setMuteMode(mMute);
        }
    }

    private void initVodPlayer() {
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        mPlayer.setCirclePlay(true);
        mPlayer.setPreparedListener(new MyPreparedListener(this));
        mPlayer.setFrameInfoListener(new MyFrameInfoListener(AliVideoActivity.this));
        mPlayer.setErrorListener(new MyErrorListener(this));
        mPlayer.setCompletedListener(new MyPlayerCompletedListener(this));
        mPlayer.setSeekCompleteListener(new MySeekCompleteListener(this));
        mPlayer.setStoppedListener(new MyStoppedListener(this));
        mPlayer.enableNativeLog();
        initPlayerEvent();
    }

    private void initPlayerEvent() {
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    // Seeks to the thumb position, which uses the player's units because the bar's
                    // max is set from getDuration; inSeek is raised only when playback has not
                    // completed.
                    mPlayer.seekTo(seekBar.getProgress());
                    if (isCompleted) {
                        inSeek = false;
                    } else {
                        inSeek = true;
                    }
                }
            }
        });
    }

    /**
     * Each listener class is static and holds only a weak reference, so the player does not keep a
     * finished activity alive; once the activity is gone the callback does nothing.
     */
    private static class MyPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<AliVideoActivity> activityWeakReference;

        public MyPreparedListener(AliVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            AliVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    void onPrepared() {

    }

    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<AliVideoActivity> activityWeakReference;

        public MyNetChangeListener(AliVideoActivity activity) {
            activityWeakReference = new WeakReference<AliVideoActivity>(activity);
        }

        @Override
        public void onWifiTo4G() {
            AliVideoActivity activity = activityWeakReference.get();
        }

        @Override
        public void on4GToWifi() {
            AliVideoActivity activity = activityWeakReference.get();
        }

        @Override
        public void onNetDisconnected() {
            AliVideoActivity activity = activityWeakReference.get();
        }
    }

    private static class MyStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<AliVideoActivity> activityWeakReference;

        public MyStoppedListener(AliVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            AliVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    void onStopped() {

    }

    private static class MySeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<AliVideoActivity> activityWeakReference;

        public MySeekCompleteListener(AliVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekCompleted() {
            AliVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }
        }
    }

    /**
     * Clears any pending seek and refreshes progress; this is the only place the once-a-second
     * refresh loop is first started.
     */
    private void onFrameInfoListener() {
        inSeek = false;
        showVideoProgressInfo();
    }

    private static class MyFrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {
        private WeakReference<AliVideoActivity> vodModeActivityWeakReference;

        public MyFrameInfoListener(AliVideoActivity vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<AliVideoActivity>(vodModeActivity);
        }

        @Override
        public void onFrameInfoListener() {
            AliVideoActivity activity = vodModeActivityWeakReference.get();
            if (activity != null) {
                activity.onFrameInfoListener();
            }
        }
    }

    private static class MyPlayerCompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<AliVideoActivity> activityWeakReference;

        public MyPlayerCompletedListener(AliVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompleted() {
            AliVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompleted();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    private static class MyErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        private WeakReference<AliVideoActivity> activityWeakReference;

        public MyErrorListener(AliVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(int what, String extra) {
            AliVideoActivity activity = activityWeakReference.get();
        }
    }

    /**
     * prepareAndPlay both loads mUrl and starts playback.
     */
    private void start() {
        if (mPlayer != null) {
            mPlayer.prepareAndPlay(mUrl);
        }
    }

    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private void resume() {
        // Plays only when not already playing, so onResume right after creation does not restart
        // the video.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.play();
        }
    }

    private void destroyPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
    }

    private void replay() {
        stop();
        start();
    }

    /**
     * Once set, a later seek no longer raises inSeek; nothing here resets it.
     */
    private void onCompleted() {
        isCompleted = true;
    }

    private void onSeekCompleted() {
        inSeek = false;
    }

    private void showVideoProgressInfo() {
        if (mPlayer != null) {
            int currentPosition = mPlayer.getCurrentPosition();
            int duration = mPlayer.getDuration();
            int bufferPosition = mPlayer.getBufferPosition();
            if (!inSeek) {
                // Example: duration 60000, buffer 45000 and position 30000 put the buffer mark at
                // three quarters and the thumb at half.
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(bufferPosition);
                progressBar.setProgress(currentPosition);
            }
        }
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        // Removing pending messages first keeps a single tick queued even when frame info starts
        // the loop again.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        savePlayerState();
    }

    private void savePlayerState() {
        // Pauses only when playing, so a stopped video stays stopped; onResume plays it again.
        if (mPlayer.isPlaying()) {
            pause();
        }
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and destroyed before the timer messages are removed and the
        // Handler is set to null, so no tick runs after teardown.
        stop();
        destroyPlayer();
        stopUpdateTimer();
        progressUpdateTimer = null;
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }
        super.onDestroy();
    }
    private boolean isflag=true;
    @Override
    public int getLayoutId() {
        // The layout must contain surfaceView, play, stop, progressBar and iv_back, which are
        // looked up here and in the binding.
        return R.layout.activity_skin;
    }

    @Override
    public View getTitleView() {
        return null;
    }
}
