/*
 * Builds and submits a track note of one of four media kinds: text, shot photos, album photos or a
 * voice recording. The caller chooses these through intent extras. source_type decides which rows
 * are shown and whether a target and a time must still be chosen. The target comes from
 * AimActivity, the visibility range from VisualRangeActivity and the time from TimeSelector2, and
 * each writes into the fields that saveNote sends. Saving first runs veryfication, which starts a
 * loading state. It then calls the presenter, and showNote or showError ends that state and either
 * closes the screen or offers a follow-up dialog.
 */
package com.zalvalin.tmwalk.track;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.widget.TimeSelector;
import com.zalvalin.mvplibrary.widget.TimeSelector2;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.photopicker.PhotoPickUtils;
import com.zalvalin.tmwalk.track.contract.NoteContract;
import com.zalvalin.tmwalk.track.model.NoteModel;
import com.zalvalin.tmwalk.track.presenter.NotePresenter;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.utils.UPlayer;
import com.zalvalin.tmwalk.venue.adapter.NotePicAdapter;
import com.zalvalin.tmwalk.widget.TopPicDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoteActivity extends TmBaseActivity<NotePresenter, NoteModel> implements
        View.OnClickListener, TimeSelector.ResultHandler, TimeSelector2.TimeListener, NoteContract.NoteView, MediaPlayer.OnCompletionListener {

    @BindView(R.id.purpose_iv)
    ImageView purposeIv;
    @BindView(R.id.purpose_layout)
    LinearLayout purposeLayout;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.purpose_tv)
    TextView purposeTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.act_name_tv)
    TextView actNameTv;
    @BindView(R.id.act_name_layout)
    LinearLayout actNameLayout;
    @BindView(R.id.act_line)
    View actLine;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.scope_tv)
    TextView scopeTv;
    @BindView(R.id.scope_layout)
    LinearLayout scopeLayout;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * The last picked hour and minute are passed back into TimeSelector2 so it reopens at the
     * previous choice.
     */
    String hour, minute;
    @BindView(R.id.voice_time_tv)
    TextView voiceTimeTv;
    @BindView(R.id.voice_layout)
    LinearLayout voiceLayout;
    @BindView(R.id.gif_layout)
    FrameLayout gifLayout;
    @BindView(R.id.gif_up_iv)
    ImageView gifUpIv;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This handler from the older selector is left empty; picked times arrive through timeListener
     * instead.
     */
    @Override
    public void handle(String time) {
    }

    Animatable animatable;

    private int type;
    private String dzmmc;
    /**
     * These are the screen-side media kinds read from the "type" extra. saveNote sends different
     * codes to the presenter: 0 for text, 1 for photos and 2 for voice.
     */
    public static final int TYPE_TXT = 0x00;
    public static final int TYPE_SHOOT = 0x01;
    public static final int TYPE_ALBUM = 0x02;
    public static final int TYPE_VOICE = 0x03;

    /**
     * These values come from the "source_type" extra; NOTE (0) is also the default when the extra
     * is absent.
     */
    public static final int NOTE = 0x00;
    public static final int VENUE = 0x01;
    public static final int ACTIV = 0x02;
    public static final int ACTIV_VIRTUAL = 0x03;
    public static final int VIRTUAL_VENUE = 0x04;


    private String ss_id;
    /**
     * "0" means no target has been chosen, and veryfication then blocks saving. initView always
     * overwrites the initial "1".
     */
    private String pa_id = "1";//目的
    /**
     * These request codes separate the AimActivity and VisualRangeActivity results in
     * onActivityResult. The photo picker uses 77 instead.
     */
    private static final int AIMREQUEST = 777;
    private static final int VRREQUEST = 888;

    /**
     * This is the AimActivity row index from its last result, sent back so that screen can re-mark
     * the row.
     */
    private int aimSelectedId = -1;
    /**
     * Set in onActivityResult to the chosen range id plus one, so id 0 is stored as 1.
     */
    int seeRange = 1;

    /**
     * Holds minutes as text. "0" means not chosen and stops the save. initdata sets it to null for
     * VENUE and ACTIV sources, and since "0".equals(null) is false, the time check is skipped for
     * them.
     */
    private String pratime = "0";

    private String sa_id;
    private String actName;
    NotePicAdapter adapter;
    private int source_type;
    private String filePath;
    private long fileTime;
    private String name;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.note_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        source_type = getIntent().getIntExtra("source_type", 0);
        type = getIntent().getIntExtra("type", 0);
        ss_id = getIntent().getStringExtra("ss_id");
        // A missing pa_id becomes "0", so saving will first ask for a target.
        pa_id = getIntent().getStringExtra("pa_id") != null ? getIntent().getStringExtra("pa_id") : "0";
        dzmmc = getIntent().getStringExtra("dzmmc");
        name = getIntent().getStringExtra("name");
        sa_id = getIntent().getStringExtra("sa_id");
        actName = getIntent().getStringExtra("actName");
        filePath = getIntent().getStringExtra("filePath");
        fileTime = getIntent().getLongExtra("fileTime", 0);

        // The chosen photos are shown as a horizontal strip.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new NotePicAdapter(this);
        recyclerView.setAdapter(adapter);

        purposeLayout.setOnClickListener(this);
        scopeLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

        getmTitleBuilder().setRightText(getString(R.string.__picker_yes)).setRightTextColor(R.color.text_blue)

                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveNote();
                    }
                });
    }

    private void saveNote() {
        // Only notes started from the NOTE source are sent with private_mark 1; every other source
        // sends 0.
        int private_mark = source_type == NOTE ? 1 : 0;

        // Each branch calls veryfication first, so a failed check sends nothing.
        if (type == TYPE_TXT) {
            if (veryfication()) {
                mPresenter.saveNote(TYPE_TXT, ss_id, pa_id, seeRange, editText.getText().toString(), ratingBar.getRating(),
                        sa_id, pratime, 0, private_mark, null);
            }

        } else if (type == TYPE_SHOOT) {
            if (veryfication()) {
                // If every photo has been removed, the note is sent as plain text with no file
                // list.
                if (adapter.getPhotoPaths() != null && adapter.getPhotoPaths().size() > 0) {
                    mPresenter.saveNote(TYPE_SHOOT, ss_id, pa_id, seeRange, editText.getText().toString(), ratingBar.getRating(),
                            sa_id, pratime, 0, private_mark, adapter.getPhotoPaths());
                } else {
                    mPresenter.saveNote(TYPE_TXT, ss_id, pa_id, seeRange, editText.getText().toString(), ratingBar.getRating(),
                            sa_id, pratime, 0, private_mark, null);
                }
            }

        } else if (type == TYPE_ALBUM) {
            if (veryfication()) {
                if (adapter.getPhotoPaths() != null && adapter.getPhotoPaths().size() > 0) {
                    mPresenter.saveNote(TYPE_SHOOT, ss_id, pa_id, seeRange, editText.getText().toString(), ratingBar.getRating(),
                            sa_id, pratime, 0, private_mark, adapter.getPhotoPaths());
                } else {
                    mPresenter.saveNote(TYPE_TXT, ss_id, pa_id, seeRange, editText.getText().toString(), ratingBar.getRating(),
                            sa_id, pratime, 0, private_mark, null);
                }
            }

        } else if (type == TYPE_VOICE) {
            // The single recorded file is sent as a one-item list, together with fileTime divided
            // by 1000 (65400 becomes 65). The same value drives the duration label in initdata.
            if (veryfication()) {
                List<String> voice = new ArrayList<>();
                voice.add(filePath);
                mPresenter.saveNote(TYPE_ALBUM, ss_id, pa_id, seeRange, editText.getText().toString(), ratingBar.getRating(),
                        sa_id, pratime, fileTime / 1000, private_mark, voice);
            }

        }
    }

    /**
     * Checks run in a fixed order: content, then target, then time. The first failure shows its
     * message and returns false, and the target and time dialogs offer a button that opens the
     * matching picker. Only when all pass does it start the loading state, which showNote or
     * showError later ends with onDone.
     */
    private boolean veryfication() {
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            Toast.makeText(this, R.string.pleaseEnterContentStr, Toast.LENGTH_SHORT).show();
            return false;
        }
        if ("0".equals(pa_id)) {
            TopPicDialog topPicDialog = new TopPicDialog(this);
            topPicDialog.show();
            topPicDialog.setTopBackground(R.drawable.bg_notarget);
            topPicDialog.setContent(getString(R.string.notarget));
            topPicDialog.setLeftButtonGONE();
            topPicDialog.setRightText(getString(R.string.goChoise));
            topPicDialog.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topPicDialog.dismiss();
                    showpurposeDialog();
                }
            });
            return false;
        }

        if ("0".equals(pratime)) {
            TopPicDialog topPicDialog = new TopPicDialog(this);
            topPicDialog.show();
            topPicDialog.setTopBackground(R.drawable.bg_notime);
            topPicDialog.setContent(getString(R.string.noChoiseTime));
            topPicDialog.setLeftButtonGONE();
            topPicDialog.setRightText(getString(R.string.goChoise));
            topPicDialog.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topPicDialog.dismiss();
                    showTimeDialog();
                }
            });
            return false;
        }
        onLoadingSubmit();
        return true;
    }

    @Override
    public void initdata() {
        // Sources that carry a fixed target show its name and disable the target row. VENUE and
        // ACTIV also hide the time row and skip the time check. The activity-name row stays
        // visible only for the two activity sources.
        if (source_type == VENUE) {
            purposeTv.setText(dzmmc);
            purposeIv.setVisibility(View.GONE);
            purposeLayout.setClickable(false);
            timeLayout.setVisibility(View.GONE);
            pratime = null;
            actLine.setVisibility(View.GONE);
            actNameLayout.setVisibility(View.GONE);
        } else if (source_type == ACTIV) {
            purposeTv.setText(dzmmc);
            purposeIv.setVisibility(View.GONE);
            purposeLayout.setClickable(false);
            timeLayout.setVisibility(View.GONE);
            pratime = null;
            actNameTv.setText(actName);
        } else if (source_type == ACTIV_VIRTUAL) {
            purposeTv.setText(dzmmc);
            purposeIv.setVisibility(View.GONE);
            purposeLayout.setClickable(false);
            actNameTv.setText(actName);
        } else if (source_type == VIRTUAL_VENUE) {
            purposeTv.setText(dzmmc);
            purposeIv.setVisibility(View.GONE);
            purposeLayout.setClickable(false);
            actLine.setVisibility(View.GONE);
            actNameLayout.setVisibility(View.GONE);
        } else {
            actLine.setVisibility(View.GONE);
            actNameLayout.setVisibility(View.GONE);
        }

        // The media kind picks which preview is visible: none for text, the photo strip for both
        // photo kinds, and the voice row for recordings.
        if (type == TYPE_TXT) {
            voiceLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else if (type == TYPE_SHOOT) {
            voiceLayout.setVisibility(View.GONE);
            // Photo kinds start from the paths the caller placed in "SELECTED_PHOTOS".
            ArrayList<String> photos = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
            adapter.refresh(photos);
        } else if (type == TYPE_ALBUM) {
            voiceLayout.setVisibility(View.GONE);
            ArrayList<String> photos = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
            adapter.refresh(photos);
        } else if (type == TYPE_VOICE) {
            recyclerView.setVisibility(View.GONE);
            player = new UPlayer(filePath, this);
            voiceTimeTv.setText(TimeUtils.long2Time(fileTime / 1000));

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission result is checked. When it is granted, the picker opens with
        // up to 9 photos, the camera option and the current paths preselected. Its result comes
        // back through the PhotoPickUtils branch of onActivityResult.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhotoPickUtils.startPick()
                    .setPhotoCount(9)
                    .setShowCamera(true)
                    .setSelected(adapter.getPhotoPaths())
                    .start(((Activity) mContext), 77);
        } else {
            Toast.makeText(this, R.string.noPermissionsStr, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A confirmed target replaces pa_id, the name and the row index, so a later veryfication
        // sees the new target.
        if (resultCode == RESULT_OK && requestCode == AIMREQUEST) {
            pa_id = data.getStringExtra("pa_id");
            dzmmc = data.getStringExtra("dzmmc");
            aimSelectedId = data.getIntExtra("selectedId", -1);
            purposeTv.setText(dzmmc);
        } else if (resultCode == RESULT_OK && requestCode == VRREQUEST) {
            seeRange = data.getIntExtra("id", 1) + 1;
            scopeTv.setText(data.getStringExtra("name"));
        } else {
            // Every other result, including cancelled target or range picks, is handed to
            // PhotoPickUtils. Both a completed pick and a return from preview replace the strip's
            // paths.
            PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
                @Override
                public void onPickSuccess(ArrayList<String> photos, int isCameraImage) {
                    adapter.refresh(photos);
                }

                @Override
                public void onPreviewBack(ArrayList<String> photos, int isCameraImage) {
                    adapter.refresh(photos);
                }

                @Override
                public void onPickFail(String error, int isCameraImage) {
                    Toast.makeText(NoteActivity.this, error, Toast.LENGTH_LONG).show();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onPickCancle(int isCameraImage) {

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.purpose_layout:
                showpurposeDialog();
                break;
            case R.id.time_layout:
                showTimeDialog();
                break;
            case R.id.scope_layout:
                showscopeDialog();
                break;
        }
    }

    private void showscopeDialog() {
        Intent intent = new Intent(this, VisualRangeActivity.class);
        startActivityForResult(intent, VRREQUEST);

    }

    private void showpurposeDialog() {
        Intent intent = new Intent(this, AimActivity.class);
        intent.putExtra("selectedId", aimSelectedId);
        startActivityForResult(intent, AIMREQUEST);
    }


    private void showTimeDialog() {
        // The previously chosen hour and minute are passed in so the selector starts from them; on
        // the first call both are null.
        new TimeSelector2(NoteActivity.this, this, 3, hour, minute).show();
    }


    @Override
    public void timeListener(String hourOfDay, String minuteOfDay) {
        hour = hourOfDay;
        minute = minuteOfDay;
        // The time is stored as total minutes: hour "1" and minute "30" give pratime "90", shown
        // with the minutes suffix.
        pratime = (Integer.parseInt(hourOfDay) * 60 + Integer.parseInt(minuteOfDay)) + "";
        timeTv.setText(pratime + getString(R.string.minStr));

    }

    @Override
    public void showError(Throwable e) {
        // Ends the loading state begun in veryfication before reporting the error.
        onDone();
        showToast("网络错误");
    }

    @Override
    public void showNote(BaseBean baseBean) {
        // Ends the loading state whatever the outcome. A failed response only shows a toast and
        // keeps the screen open.
        onDone();
        if (baseBean.isRet()) {
            // Announces the saved note on the EventBus. When an sa_id came with the intent, it
            // also posts an ActionTaskBean carrying ss_id.
            EventBus.getDefault().post(new Integer(100));
            if (!TextUtils.isEmpty(sa_id)) {
                ActionTaskBean bean = new ActionTaskBean(4);
                bean.setSs_id(ss_id);
                EventBus.getDefault().post(bean);
            }
            try {
                // After a successful save the local recording is deleted; a failure to delete is
                // only logged.
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Notes from the NOTE source close right away. Other sources get a dialog that either
            // opens TrackActivity or simply closes; both buttons finish this screen.
            if (source_type == NOTE) {
                showToast(R.string.saveOKStr);
                finish();
            } else {
                TopPicDialog topPicDialog = new TopPicDialog(this);
                topPicDialog.show();
                topPicDialog.setTopBackground(R.drawable.pic_sendsuccess);
                topPicDialog.setContent(getString(R.string.saveSuccess));
                topPicDialog.setLeftText(getString(R.string.goSee));
                topPicDialog.setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (source_type != NOTE) {
                            startActivity(new Intent(getContext(), TrackActivity.class));

                        }
                        topPicDialog.dismiss();
                        finish();
                    }
                });
                topPicDialog.setRightText(getString(R.string.stayHear));
                topPicDialog.setRightColor(ContextCompat.getColor(this, R.color.color_999999));
                topPicDialog.setLeftColor(ContextCompat.getColor(this, R.color.color_39b8fe));

                topPicDialog.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topPicDialog.dismiss();
                        finish();
                    }
                });
            }
        } else {
            showToast("提交失败");
        }
    }

    UPlayer player;

    @OnClick(R.id.voice_layout)
    public void onViewClicked() {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When playback ends, the player is stopped. If an animation is set, it is also stopped
        // and the still image is shown again.
        player.stop();
        if (animatable != null) {
            animatable.stop();
            gifUpIv.setVisibility(View.VISIBLE);
        }
    }
}
