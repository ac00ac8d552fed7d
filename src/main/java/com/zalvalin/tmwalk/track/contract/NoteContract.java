/*
 * Groups the model, view and presenter types for saving a note. The presenter takes the note's
 * fields, the model turns them into an upload that returns an Observable of BaseBean, and the view
 * receives a BaseBean through showNote. The presenter's upload list holds strings, while the
 * model's holds File objects.
 */
package com.zalvalin.tmwalk.track.contract;

import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface NoteContract {
    interface NoteModel extends WRBaseModel {
        Observable<BaseBean> saveNote(int ftype, String ss_id, String pa_id, int seeRange, String content, float score, String sa_id, String pratime, long recordtime, int isSelf, List<File> uploadfiles);
    }

    interface NoteView extends WRBaseView {
        void showNote(BaseBean bean);
    }

    abstract class NotePresenter extends TmBasePresenter<NoteModel,NoteView> {
        public abstract void saveNote(int ftype, String ss_id, String pa_id, int seeRange, String content, float score, String sa_id, String pratime, long recordtime, int isSelf, List<String> uploadfiles);
    }

}
