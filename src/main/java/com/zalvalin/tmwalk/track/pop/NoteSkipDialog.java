/*
 * Bottom dialog offering four ways to start a note (text, camera, album or voice) for the place
 * and activity set through setData. Text opens NoteActivity at once. The other three first need
 * storage plus camera or microphone permission: the chosen option is saved in task, getPermissions
 * checks or requests the permissions, and changePermission starts the matching screen. Every path
 * passes the same identifiers and source_type as Intent extras and then dismisses the dialog.
 */
package com.zalvalin.tmwalk.track.pop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.photopicker.PhotoPickUtils;
import com.zalvalin.tmwalk.track.NoteActivity;
import com.zalvalin.tmwalk.track.RecoderActivity;
import com.zalvalin.tmwalk.utils.ZhuGeUtil;
import com.zalvalin.tmwalk.widget.base.BottomBaseDialog;

public class NoteSkipDialog extends BottomBaseDialog {
    /**
     * Used to inflate the view, check permissions and start activities; when no fragment is given,
     * it must also be an Activity so the permission request can be made.
     */
    Context context;

    ImageView close_iv;

    TextView title;

    /**
     * Pending option: 2 is camera, 3 is album, 4 is voice and -1 is none. It is not cleared after
     * use, so a later changePermission call repeats the last option.
     */
    private int task = -1;

    LinearLayout word_layout;

    LinearLayout shoot_layout;

    LinearLayout album_layout;

    LinearLayout voice_layout;

    private String ss_id;
    private String name;
    private String pa_id;
    private String dzmmc;
    private String sa_id;
    /**
     * When present, permission requests go through this fragment instead of the Activity, so the
     * result is delivered to the fragment.
     */
    private Fragment fragment;

    private String actName;

    /**
     * Defaults to 0 unless a constructor or setSource_type supplies it. It is read when an option
     * is tapped, so it can still be changed after the dialog is built.
     */
    int source_type;

    public NoteSkipDialog(Context context) {
        super(context);
        this.context = context;
    }
    public NoteSkipDialog(Context context,Fragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
    }
    public NoteSkipDialog(Context context,Fragment fragment,int source_type) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        this.source_type = source_type;
    }

    public NoteSkipDialog(Context context, View contentView) {
        super(context, contentView);
        this.context = context;
    }

    /**
     * Returns this so the call can be chained with setData.
     */
    public NoteSkipDialog setSource_type(int source_type) {
        this.source_type = source_type;
        return this;
    }

    /**
     * Leaves actName as it was, so it stays null unless the six-argument overload has been used.
     */
    public NoteSkipDialog setData(String ss_id, String name, String pa_id, String dzmmc,String sa_id){
        this.ss_id=ss_id;
        this.name=name;
        this.pa_id=pa_id;
        this.dzmmc=dzmmc;
        this.sa_id=sa_id;
        return this;
    }

    public NoteSkipDialog setData(String ss_id, String name, String pa_id, String dzmmc,String sa_id, String actName){
        this.ss_id = ss_id;
        this.name = name;
        this.pa_id = pa_id;
        this.dzmmc = dzmmc;
        this.sa_id = sa_id;
        this.actName = actName;
        return this;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.note_skip_dialog_layout, null);
        close_iv = (ImageView) view.findViewById(R.id.close_iv);
        title = (TextView) view.findViewById(R.id.title);
        word_layout = (LinearLayout) view.findViewById(R.id.word_layout);
        shoot_layout = (LinearLayout) view.findViewById(R.id.shoot_layout);
        album_layout = (LinearLayout) view.findViewById(R.id.album_layout);
        voice_layout = (LinearLayout) view.findViewById(R.id.voice_layout);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        word_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text path needs no permissions and goes straight to NoteActivity.
                Intent intent = new Intent(context, NoteActivity.class);
                intent.putExtra("source_type", source_type);
                // TYPE_TXT marks the text note; the photo paths send TYPE_SHOOT and TYPE_ALBUM from
                // the same picker.
                intent.putExtra("type",NoteActivity.TYPE_TXT);
                intent.putExtra("ss_id", ss_id);
                intent.putExtra("pa_id", pa_id);
                intent.putExtra("dzmmc", dzmmc);
                intent.putExtra("name", name);
                intent.putExtra("sa_id", sa_id);
                intent.putExtra("actName", actName);
                context.startActivity(intent);
                dismiss();
                // Passes a fixed label to ZhuGeUtil.toZhuge for the text path; the other paths do
                // the same inside changePermission.
                ZhuGeUtil.toZhuge("访问_万里行_足迹");
            }
        });

        shoot_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and album ask for the same three permissions and differ only in task.
                // task must be set before getPermissions, because changePermission may run
                // immediately.
                task = 2;
                String[] permissons = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                getPermissions(permissons);

            }
        });

        album_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                task = 3;
                String[] permissons = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                getPermissions(permissons);
            }
        });

        voice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice swaps CAMERA for RECORD_AUDIO in the third slot.
                task = 4;
                String[] permissons = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO};
                getPermissions(permissons);
            }
        });
    }

    /**
     * Checks exactly the first three entries, so the array must hold at least three. If all are
     * granted, the option runs now; otherwise a request with code 123 is made and nothing runs
     * here. Below Android 6.0, permissions are granted at install time, so the option runs
     * directly.
     */
    public void getPermissions(String[] permissons) {
        //验证是否许可权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three must already be granted; one missing permission triggers a request for the
            // whole set.
            if (context.checkSelfPermission(permissons[0]) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(permissons[1]) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(permissons[2]) == PackageManager.PERMISSION_GRANTED) {
                changePermission();
            } else {
                // 申请权限
                if (fragment == null) {
                    ((Activity)context).requestPermissions(permissons, 123);
                } else {
                    fragment.requestPermissions(permissons, 123);
                }
            }
        } else {
            changePermission();
        }
    }

    /**
     * Dispatches on task; any value other than 2, 3 or 4, such as the initial -1, does nothing.
     */
    public void changePermission() {
        switch (task) {
            case 2:
                takePhoto();
                ZhuGeUtil.toZhuge("访问_万里行_拍照");
                break;
            case 3:
                checkPhoto();
                ZhuGeUtil.toZhuge("访问_万里行_选择照片");

                break;
            case 4:
                takeVoise();
                ZhuGeUtil.toZhuge("访问_万里行_语音录制");
                break;
        }
    }

    /**
     * Camera path: picker of up to 9 photos with the camera shown, marked TYPE_SHOOT.
     */
    private void takePhoto() {
        Intent intent = PhotoPickUtils
                .startPick()
                .setPhotoCount(9)
                .setShowCamera(true)
                .getIntent(context);
        // The picker intent carries the same extras as the text path, so the next screen knows
        // which place and activity the note belongs to.
        intent.putExtra("source_type", source_type);
        intent.putExtra("type",NoteActivity.TYPE_SHOOT);
        intent.putExtra("ss_id", ss_id);
        intent.putExtra("pa_id", pa_id);
        intent.putExtra("dzmmc", dzmmc);
        intent.putExtra("name", name);
        intent.putExtra("sa_id", sa_id);
        intent.putExtra("actName", actName);
        context.startActivity(intent);
        dismiss();
    }

    /**
     * Album path: same picker settings as takePhoto; only TYPE_ALBUM tells the next screen which
     * path was taken.
     */
    private void checkPhoto() {
        Intent intent = PhotoPickUtils
                .startPick()
                .setPhotoCount(9)
                .setShowCamera(true)
                .getIntent(context);
        intent.putExtra("source_type", source_type);
        intent.putExtra("type", NoteActivity.TYPE_ALBUM);
        intent.putExtra("ss_id", ss_id);
        intent.putExtra("pa_id", pa_id);
        intent.putExtra("dzmmc", dzmmc);
        intent.putExtra("name", name);
        intent.putExtra("sa_id", sa_id);
        intent.putExtra("actName", actName);
        context.startActivity(intent);
        dismiss();
    }

    /**
     * Unlike the other paths, this one sends no type extra; RecoderActivity is opened with only
     * the shared identifiers.
     */
    private void takeVoise() {
        //开启录音
        Intent intent = new Intent(context, RecoderActivity.class);
        intent.putExtra("source_type", source_type);
        intent.putExtra("ss_id", ss_id);
        intent.putExtra("pa_id", pa_id);
        intent.putExtra("dzmmc", dzmmc);
        intent.putExtra("name", name);
        intent.putExtra("sa_id", sa_id);
        intent.putExtra("actName", actName);
        context.startActivity(intent);
        dismiss();
    }

}
