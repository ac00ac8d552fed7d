/*
 * Shows a single-choice list from ScopeAdapter and returns the choice to the caller. Tapping a row
 * marks it in the adapter and refreshes the list. The title's complete action refuses to leave
 * until something is selected, then finishes with RESULT_OK and the selection's id and name as
 * extras.
 */
package com.zalvalin.tmwalk.track;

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
import com.zalvalin.tmwalk.track.adapter.ScopeAdapter;

/**
 * 修改可视范围
 */
public class VisualRangeActivity extends TmBaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    ScopeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.note_change_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new ScopeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetChanged makes the list rebind its rows so they reflect the new
                // selection.
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();
            }
        });
        getmTitleBuilder()
                .setViewLineVisiable()
                .setTitleText(getString(R.string.visualRange))
                .setRightText(getString(R.string.completeStr))
                .setRightTextColor(R.color.text_blue)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A negative id means no row has been picked yet, so a toast asks for a
                        // choice and the screen stays open.
                        if (adapter.getSelectedId() < 0) {
                            Toast.makeText(VisualRangeActivity.this, R.string.choiseStr, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent();
                        // The caller reads the choice back from the id and name extras of its
                        // activity result.
                        intent.putExtra("id", adapter.getSelectedId());
                        intent.putExtra("name", adapter.getSelected());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public void initdata() {

    }
}
