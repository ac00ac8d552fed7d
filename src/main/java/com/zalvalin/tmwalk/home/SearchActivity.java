/*
 * Four actions all end in onFind: the title's input, its ok button, a tap on a history entry and a
 * change in the type radio group. onFind trims the word, moves it to the front of the cached
 * history, records keyWord and sType, starts the loading state and asks the presenter to search.
 * The presenter answers through showSearchResult or showError, and both end the loading state.
 * sType changes only when onFind sends a search, so a tap on a result uses the type of the last
 * search sent.
 */
package com.zalvalin.tmwalk.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.FindActionActivity;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.BasePageListBean;
import com.zalvalin.tmwalk.bean.SearchHistory;
import com.zalvalin.tmwalk.bean.SearchListResultBean;
import com.zalvalin.tmwalk.home.contract.ISearchContract;
import com.zalvalin.tmwalk.home.model.SearchListModelImpl;
import com.zalvalin.tmwalk.home.presenter.SearchListPresenterImpl;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.FindVenueActivity;
import com.zalvalin.tmwalk.widget.TitleFindView;

import java.util.ArrayList;

/**
 * 搜索基地（stype 1）或活动（stype 2）。搜过的词记入搜索历史；点一条结果打开基地列表或活动列表，
 * 以结果名称为 searchkey。
 */
public class SearchActivity extends TmBaseActivity<SearchListPresenterImpl, SearchListModelImpl> implements
        ISearchContract.SearchListView, TitleFindView.FindListener {
    @BindView(R.id.rg_stype)
    RadioGroup rg_stype;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.lv_history)
    ListView lv_history;
    @BindView(R.id.lv_result)
    ListView lv_result;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Kept so the ok button and history handlers can read and set the input box.
     */
    TitleFindView view;
    ArrayAdapter<String> historyAdapter;
    ArrayAdapter<SearchListResultBean> resultAdapter;
    /**
     * Keyword and type of the search whose results are shown.
     */
    String keyWord;
    /**
     * Stays 1 (venues) until the first search reads the radio group.
     */
    int sType = 1;

    @Override
    public View getTitleView() {
        view = (TitleFindView) getFindTitle();
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        view.setmFindListener(this);
        view.setBackModel();
        view.setCanInput();
        // Passes the raw text; onFind trims it and ignores an empty word.
        view.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFind(((EditText) view.findViewById(R.id.find_view)).getText().toString());
            }
        });
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_history.setAdapter(historyAdapter);
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String word = historyAdapter.getItem(position);
                // Puts the tapped word into the input box, so the box matches the search being
                // run.
                view.setFindValue(word);
                onFind(word);
            }
        });

        // Passing text1 as the text field lets the super call fill text1 with toString; both lines
        // are then overwritten with name and ss_name.
        resultAdapter = new ArrayAdapter<SearchListResultBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                new ArrayList<SearchListResultBean>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                ((TextView) item.findViewById(android.R.id.text1)).setText(getItem(position).getName());
                ((TextView) item.findViewById(android.R.id.text2)).setText(getItem(position).getSs_name());
                return item;
            }
        };
        lv_result.setAdapter(resultAdapter);
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Uses sType from the last onFind, not the button checked right now.
                Intent intent = new Intent(SearchActivity.this, sType == 1 ? FindVenueActivity.class : FindActionActivity.class);
                // The result's name, not the typed keyword, becomes searchkey for the list screen.
                intent.putExtra("searchkey", resultAdapter.getItem(position).getName());
                startActivity(intent);
            }
        });

        rg_stype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching type re-runs the last search under the new type. Before any search has
                // run, switching does nothing.
                if (keyWord != null) {
                    onFind(keyWord);
                }
            }
        });
    }

    @Override
    public void initdata() {
        showHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.refreshDot();
    }

    private void showHistory() {
        // Clearing first makes the list show exactly the cached history instead of adding to the
        // old rows.
        historyAdapter.clear();
        historyAdapter.addAll(CacheUtil.getSearchHistory().getList());
    }

    @OnClick(R.id.tv_clear)
    public void clearHistory() {
        // Stores a new SearchHistory in place of the cached one, then reloads the list from the
        // cache.
        CacheUtil.putSearchHistory(new SearchHistory());
        showHistory();
    }

    @Override
    public void onFindClick() {
    }

    @Override
    public void onFind(String msg) {
        // Because of the trim, "  " counts as empty and is dropped, and " park " is searched and
        // stored as "park".
        String word = msg.trim();
        if (word.length() == 0) {
            return;
        }
        SearchHistory history = CacheUtil.getSearchHistory();
        // Removing the word first keeps each word once: searching "a" with history [b, a, c] gives
        // [a, b, c].
        history.getList().remove(word);
        history.getList().add(0, word);
        // Caps the history at ten words. With ten words stored, a new eleventh one pushes the word
        // at index 10, the oldest, out.
        if (history.getList().size() > 10) {
            history.getList().remove(10);
        }
        // Saved before the search is sent, so a search that fails still appears in the history.
        CacheUtil.putSearchHistory(history);
        showHistory();

        keyWord = word;
        // rb_action selects activities (2). Any other checked id, or -1 when nothing is checked,
        // means venues (1).
        sType = rg_stype.getCheckedRadioButtonId() == R.id.rb_action ? 2 : 1;
        // Loading starts here and is ended by onDone in both reply paths.
        onLoadingSubmit();
        mPresenter.searchKeyWord(sType, word);
    }

    @Override
    public void showSearchResult(BaseClassBean<BasePageListBean<SearchListResultBean>> baseBean) {
        onDone();
        // The code is compared as the string "200". Any other code keeps the previous results and
        // shows the server's info text.
        if ("200".equals(baseBean.getCode())) {
            // The old results are dropped before the new ones are added, even when the new list is
            // null.
            resultAdapter.clear();
            if (baseBean.getData() != null && baseBean.getData().getList() != null) {
                resultAdapter.addAll(baseBean.getData().getList());
            }
            ll_history.setVisibility(View.GONE);
            // Exactly one of lv_result and tv_empty ends up visible; with zero results only
            // tv_empty shows.
            lv_result.setVisibility(resultAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            tv_empty.setVisibility(resultAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        } else {
            showToast(baseBean.getInfo());
        }
    }

    @Override
    public void showError(Throwable e) {
        onDone();
        // Any failure shows one fixed network message, and the previous results stay on screen.
        showToast(R.string.netErrorStr);
    }
}
