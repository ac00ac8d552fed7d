/*
 * Lets the user pick one note target from a list and hands the choice back to the calling screen.
 * On start it asks the venue presenter for the filter data, and showBaseFilter fills the adapter
 * with the first filter group. Tapping a row only moves the highlight. The title bar's right
 * button returns the selected item's number, name and row index with RESULT_OK, then closes.
 */
package com.zalvalin.tmwalk.track;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;
import com.zalvalin.tmwalk.bean.VenueListBean;
import com.zalvalin.tmwalk.track.adapter.AimAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.VenueListModel;
import com.zalvalin.tmwalk.venue.presenter.VenueListPresenter;

public class AimActivity extends TmBaseActivity<VenueListPresenter, VenueListModel> implements VenueContract.VenueListView {
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Holds both the loaded rows and the currently selected row index that the title-bar button
     * reads.
     */
    AimAdapter adapter;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.note_change_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new AimAdapter(this);

        // A row index returned by an earlier visit comes back here, so the list reopens with the
        // same row marked; -1 means nothing is marked.
        adapter.setSelected(getIntent().getIntExtra("selectedId", -1));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position becomes the selection, and the refresh redraws the
                // highlight.
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();
            }
        });

        getmTitleBuilder().setViewLineVisiable().setTitleText(getString(R.string.targetStr)).setRightText(getString(R.string.completeStr)).setRightTextColor(R.color.text_blue)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.getSelectedId() < 0) {
                            Toast.makeText(AimActivity.this, R.string.choiseStr, Toast.LENGTH_SHORT).show();
                        }
                        // A result is produced only when the adapter resolves the index to an
                        // item; otherwise the screen stays open.
                        if (adapter.getSelected() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("pa_id", adapter.getSelected().getDzmbh());
                            intent.putExtra("dzmmc", adapter.getSelected().getDzmmc());
                            // The row index goes back too, so the caller can pass it in again on
                            // the next visit.
                            intent.putExtra("selectedId", adapter.getSelectedId());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void initdata() {
        // The response arrives asynchronously in showBaseFilter.
        mPresenter.getBaseFilter();
    }


    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showBaseList(VenueListBean baseVenueBean, int postion) {

    }

    @Override
    public void showBaseFilter(BaseClassBean<FilterAllBean> baseVenueFilterBean) {
        // On a failed response the list is left as it was, which is empty on first load.
        if (baseVenueFilterBean.isRet()) {
            adapter.refreshData(baseVenueFilterBean.getData().getFilter1());

        }
    }
}
