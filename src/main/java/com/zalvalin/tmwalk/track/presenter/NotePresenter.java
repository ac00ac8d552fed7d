/*
 * Saves a note in two stages. It first asks for a token through getToken, and only on success
 * turns the image paths into files. It then passes every field to the model's saveNote, whose
 * result or error is handed to the view. Images are compressed only when step_id is 1, and the
 * resulting subscription is registered with mRxManager.
 */
package com.zalvalin.tmwalk.track.presenter;

import com.nanchen.compresshelper.CompressHelper;
import com.zalvalin.tmwalk.track.contract.NoteContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NotePresenter extends NoteContract.NotePresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void saveNote(int step_id, String title, String content, int category_id, String location, float address_coords, String weather, String mood,long timestamp,int images_status,List<String> images) {
        // The token value itself is not used here; only a successful callback triggers the upload,
        // and a token failure goes straight to showError.
        getToken(tokenBean -> {
            postData(step_id,title,content,category_id,location,address_coords,weather,mood,timestamp,images_status,images);
        }, throwable -> {mView.showError(throwable);
        });
    }

    private void postData(int step_id, String title, String content, int category_id, String location, float address_coords, String weather, String mood,long timestamp,int images_status,List<String> images){
        // When images is null, fileList stays null, so the model receives null rather than an
        // empty list.
        List<File> fileList = null;
        if (images != null) {
            fileList = new ArrayList<>();
            for (String image : images) {
                File file = new File(image);
                // Only when step_id is 1 is each image passed through CompressHelper, bounded to
                // 960 by 1080 using the view's context; otherwise the file for the original path
                // is sent.
                if(step_id==1){
                    file = new CompressHelper.Builder(mView.getContext())
                            .setMaxWidth(960)
                            .setMaxHeight(1080)
                            .build()
                            .compressToFile(file);
                }

                fileList.add(file);
            }
        }

        // The subscription is added to mRxManager so that it is held alongside the presenter's
        // other subscriptions.
        mRxManager.add(mModel.saveNote(step_id,title,content,category_id,location,address_coords,weather,mood,timestamp,images_status,fileList).subscribe(userBean -> {
            mView.showNote(userBean);
        }, throwable -> {
            mView.showError(throwable);
        }));
    }

}
