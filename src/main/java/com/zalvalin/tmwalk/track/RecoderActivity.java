/*
 * Records a voice note while a button is held, lets the user play it back or discard it, and
 * forwards the finished file to NoteActivity. initView loads an animated GIF through Fresco, hooks
 * an AudioRecoderUtils status listener and checks permissions. The press-and-hold touch listener
 * is attached only after both storage and audio permissions are granted. Recording updates drive
 * the mic icon level and the timer, and a stop delivers the file path, for which a fresh UPlayer
 * is built. The play, re-record and done buttons share onViewClicked, and the play label's text
 * doubles as the play/stop state that onCompletion resets.
 */
package com.zalvalin.tmwalk.track;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.utils.AudioRecoderUtils;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.utils.UPlayer;

import java.io.File;

public class RecoderActivity extends TmBaseActivity implements MediaPlayer.OnCompletionListener {


    @BindView(R.id.iv_recording_icon)
    ImageView ivRecordingIcon;
    @BindView(R.id.tv_recording_time)
    TextView tvRecordingTime;
    @BindView(R.id.recording_bt)
    Button recordingBt;
    @BindView(R.id.instructions_tv)
    TextView instructionsTv;
    @BindView(R.id.play_tv)
    TextView playTv;
    @BindView(R.id.rerecording_bt)
    Button rerecordingBt;
    @BindView(R.id.gif_iv)
    SimpleDraweeView gifIv;
    @BindView(R.id.play_layout)
    LinearLayout playLayout;
    @BindView(R.id.ok_bt)
    Button okBt;
    @BindView(R.id.gif_up_iv)
    ImageView gifUpIv;
    private Context context;
    /**
     * Must match the check in onRequestPermissionsResult, which ignores results carrying any other
     * code.
     */
    static final int VOICE_REQUEST_CODE = 66;
    private AudioRecoderUtils mAudioRecoderUtils;
    /**
     * Null until the first recording stops, and null again after a re-record; every use checks for
     * null first.
     */
    UPlayer player;
    String filePath;   //录音文件存资源路径
    private long fileTime;//录音时长
    /**
     * Stays null until Fresco has set the final GIF image, so each start and stop below guards
     * against null and then also skips showing or hiding gifUpIv.
     */
    Animatable animatable;

    @Override
    public int getLayoutId() {
        return R.layout.recoder_layout;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        context = this;
        // The builder does not enable auto-play, so the GIF stays still until the listener
        // captures its Animatable and the play branch starts it.
        Uri uri = Uri.parse("asset://com.zalvalin.tmwalk/icon_recoder_gif_g.gif");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>()
                {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim)
                    {
                        animatable = anim;
                    }
                })
                .build();

        gifIv.setController(controller);

        mAudioRecoderUtils = new AudioRecoderUtils(this);
        //录音回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {

            //录音中....db为声音分贝，time为录音时长
            @Override
            public void onUpdate(double db, long time) {

                //根据分贝值来设置录音时话筒图标的上下波动
                ivRecordingIcon.getDrawable().setLevel((int) (7000.0 * db / 100.0 + 2500.0));
                // The level set just above maps 0 to 100 dB onto 2500 to 9500; for example 50 dB
                // gives 7000 × 0.5 + 2500 = 6000.
                tvRecordingTime.setText(TimeUtils.long2String(time));
                // The latest duration is kept so the done button can pass it on as fileTime.
                fileTime = time;
                // 2 * 60 * 1000 is 120000, the two-minute limit in milliseconds; past it the same
                // stop and layout switch as a button release is applied here.
                if (time >= 2 * 60 * 1000) {
                    //录音超过2分钟自动停止
                    mAudioRecoderUtils.stopRecord();
                    ivRecordingIcon.getDrawable().setLevel(0);
                    recordingBt.setText(R.string.pressSayStr);
                    recordingBt.setVisibility(View.GONE);
                    instructionsTv.setVisibility(View.GONE);
                    playLayout.setVisibility(View.VISIBLE);
                    rerecordingBt.setVisibility(View.VISIBLE);
                    okBt.setVisibility(View.VISIBLE);
                }
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                // Stored on the activity so play, re-record and done can reach the file after this
                // callback returns.
                RecoderActivity.this.filePath = filePath;
                // Closing any earlier player before replacing it keeps one open player, for the
                // newest file.
                if (player != null)
                    player.close();
                // This activity is passed along; it implements MediaPlayer.OnCompletionListener,
                // whose onCompletion resets the play label.
                player = new UPlayer(filePath, RecoderActivity.this);
            }
        });
        requestPermissions();
    }

    /**
     * Both storage and audio must be granted. Otherwise the system is asked, and the answer comes
     * back in onRequestPermissionsResult.
     */
    private void requestPermissions() {  //先获取权限
        int per = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int per2 = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        if (per == PackageManager.PERMISSION_GRANTED && per2 == PackageManager.PERMISSION_GRANTED) {
            StartListener();
        } else {
            // The cast holds because initView set context to this activity before calling here.
            // Both permissions go in one request, in the order that onRequestPermissionsResult
            // reads them.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, VOICE_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == VOICE_REQUEST_CODE) {

            // Index 0 is storage and index 1 is audio, matching the request array. An interrupted
            // request returns empty arrays, which fail the length check and show the toast,
            // leaving the record button without a touch listener.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                StartListener();
            } else {
                Toast.makeText(context, R.string.noPermissionsStr, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initdata() {

    }

    public void StartListener() {
        // Returning true consumes every event, so the button's own click handling never runs and
        // the whole gesture keeps arriving here; moves fall through the switch untouched.
        recordingBt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recordingBt.setText(R.string.outSaveStr);
                        //开始录音
                        mAudioRecoderUtils.startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                    // A cancel, such as when a parent takes over the gesture, is handled like a
                    // release, so the recording is stopped and kept.
                    case MotionEvent.ACTION_CANCEL:
                        //结束录音（保存录音文件）
                        mAudioRecoderUtils.stopRecord();
                        ivRecordingIcon.getDrawable().setLevel(0);
                        recordingBt.setText(R.string.pressSayStr);
                        recordingBt.setVisibility(View.GONE);
                        instructionsTv.setVisibility(View.GONE);
                        playLayout.setVisibility(View.VISIBLE);
                        rerecordingBt.setVisibility(View.VISIBLE);
                        okBt.setVisibility(View.VISIBLE);
                        break;
                }
                return true;
            }
        });
    }

    @OnClick({R.id.play_layout, R.id.rerecording_bt, R.id.ok_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_layout:  //点击播放录音
                // The label text is the play state: the click_play string means idle, and anything
                // else means playing. Without a player, nothing changes.
                if (playTv.getText().toString().equals(getString(R.string.click_play))) {
                    if (player == null)
                        return;
                    player.start();
                    playTv.setText(getString(R.string.playing));
                    if (animatable != null) {
                        animatable.start();
                        gifUpIv.setVisibility(View.GONE);
                    }

                } else {
                    if (player == null)
                        return;
                    player.stop();
                    playTv.setText(getString(R.string.click_play));
                    if (animatable != null) {
                        animatable.stop();
                        gifUpIv.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.rerecording_bt:  //重录
                // The player is closed and dropped, so play does nothing until a new recording
                // stops; the layout goes back to its pre-recording state and the old file is
                // deleted from disk.
                if (player != null)
                    player.close();
                player = null;
                playTv.setText(getString(R.string.click_play));
                if (animatable != null) {
                    animatable.stop();
                    gifUpIv.setVisibility(View.VISIBLE);
                }
                tvRecordingTime.setText(TimeUtils.long2String(0));
                tvRecordingTime.setText(TimeUtils.long2String(0));
                recordingBt.setVisibility(View.VISIBLE);
                instructionsTv.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.GONE);
                rerecordingBt.setVisibility(View.GONE);
                okBt.setVisibility(View.GONE);
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                break;
            case R.id.ok_bt:  //完成，作为一条记录发表
                //发送语音
                if (filePath != null) {
                    // The incoming intent is reused so its extras travel on to NoteActivity.
                    // TYPE_VOICE, the path and the length are added to them. finish() keeps Back
                    // from returning here.
                    Intent intent = getIntent();
                    intent.setClass(this, NoteActivity.class);
                    intent.putExtra("type", NoteActivity.TYPE_VOICE);
                    intent.putExtra("filePath", filePath);
                    // fileTime is the last duration reported by onUpdate, in the same milliseconds
                    // as the two-minute check.
                    intent.putExtra("fileTime", fileTime);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playTv.setText(getString(R.string.click_play));
        if (animatable != null) {
            animatable.stop();
            gifUpIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any player still open when the activity is destroyed.
        if (player != null) {
            player.close();
        }
    }
}
