/*
 * Filters a list of column items, passed in the launching intent, by the keyword typed into the
 * search box, and shows recent search history in a second list. onCreate keeps the full list in
 * origColumns while the adapter is bound to columns, so each filter rebuilds columns from that
 * copy and notifies the adapter. History is read from the app database in bindData to create its
 * adapter, then again in QueryAsynTask, which refills the same list and shows the history panel
 * only when rows exist. Any filter hides the history panel, and the results panel is shown only
 * for a non-empty keyword.
 */
package cn.tallafen.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.adapter.ColumnSearchHistoryAdapter;
import cn.tallafen.adapter.ColumnTopNewAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.entity.SearchHistory;
import cn.tallafen.view.CusSearchBox;

import java.util.ArrayList;
import java.util.List;

public class TvPlusColumnTopSearchActivity extends BaseActivity {

    private CusSearchBox cusSearchBox;
    private View rl_history, rl_content;
    private TextView tv_nodata, tv_focus, tv_clearall;
    /**
     * The list the result adapter displays; it is replaced by the intent list once, then only
     * changed in place so the adapter keeps the same reference.
     */
    private List<CoulmnListItem> columns = new ArrayList<>();
    /**
     * Unfiltered copy of the intent list; every filter starts from it, so widening a keyword
     * brings back items an earlier keyword removed.
     */
    private List<CoulmnListItem> origColumns = new ArrayList<>();
    private ColumnTopNewAdapter adapter;
    private ListView lv_data, lv_historydata;
    /**
     * Up to eight history rows, shared by the history adapter, the item click handler and the
     * clear-all button.
     */
    private List<SearchHistory> historys;
    private ColumnSearchHistoryAdapter historyAdapter;

    @Override
    protected int setContentView() {
        return R.layout.tv_plus_column_top_new_search;
    }

    @Override
    protected void findViews() {
        super.findViews();
        cusSearchBox = (CusSearchBox) findViewById(R.id.cusSearchBox);
        rl_history = findViewById(R.id.rl_history);
        rl_content = findViewById(R.id.rl_content);
        lv_historydata = (ListView) findViewById(R.id.lv_hisdata);
        lv_data = (ListView) findViewById(R.id.lv_data);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        tv_clearall = (TextView) findViewById(R.id.tv_clearall);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("columns") != null) {
                // The intent list becomes columns and is copied into origColumns, so clearing
                // columns during a filter does not lose the source items.
                columns = (List<CoulmnListItem>) getIntent().getSerializableExtra("columns");
                origColumns.clear();
                origColumns.addAll(columns);
                adapter = new ColumnTopNewAdapter(this.mContext, columns, true);
                lv_data.setAdapter(adapter);
                lv_data.setEmptyView(tv_nodata);
                // bindData must run before the task starts, because onPostExecute refills historys
                // and notifies historyAdapter, both created there.
                bindData();
                new QueryAsynTask().execute();
                // The results panel starts hidden and is revealed only once a non-empty keyword is
                // filtered.
                hideSearchResult();
            }
        }
        cusSearchBox.getEt_keyword().requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        cusSearchBox.setOnSearchBoxListener(new CusSearchBox.OnSearchBoxListener() {
            @Override
            public void searchCanceled() {
                hideSoftInput();
                finish();
            }

            @Override
            public void textChanged(String keyword) {
                fiterData(keyword);
            }

            @Override
            public void search(String keyword) {
                // Focus moves to tv_focus, made focusable here for that purpose, so the edit text
                // no longer holds focus when the keyboard is hidden.
                cusSearchBox.getEt_keyword().clearFocus();
                tv_focus.setFocusable(true);
                tv_focus.setClickable(true);
                tv_focus.setFocusableInTouchMode(true);
                tv_focus.requestFocus();
                fiterData(keyword);
                hideSoftInput();
            }
        });

        cusSearchBox.getEt_keyword().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the keyword field reloads history, which reopens the history panel if
                // any rows exist.
                new QueryAsynTask().execute();
            }
        });

        tv_clearall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored SearchHistory row, not only the eight shown, then empties
                // the shared list and hides the panel.
                app.Db().deleteAll(SearchHistory.class);
                historys.clear();
                historyAdapter.notifyDataSetChanged();
                hideAnimationForHistory();
            }
        });

        lv_historydata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchHistory searchHistory = historys.get(position);

                // The chosen entry is put into the box and the list is filtered by it directly.
                cusSearchBox.getEt_keyword().setText(searchHistory.getSearchName());
                fiterData(searchHistory.getSearchName());
            }
        });

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current filtered columns, not origColumns, so it is checked
                // against that list's size.
                if (position < 0 || !(position < columns.size()))
                    return;
                ColumnInfoActivity.skip(mContext, columns.get(position));
            }
        });
    }

    /**
     * Keeps, in their original order, the items whose name contains the keyword, case-sensitively;
     * with names News and Sports and keyword ew, only News remains. An empty keyword matches every
     * item, so the full list is restored while the results panel is hidden.
     */
    private void fiterData(String keyword) {
        List<CoulmnListItem> fiterDatas = new ArrayList<>();
        for (CoulmnListItem item : origColumns) {
            if (item.getColumnName().contains(keyword)) {
                fiterDatas.add(item);
            }
        }

        columns.clear();
        columns.addAll(fiterDatas);
        adapter.notifyDataSetChanged();
        hideAnimationForHistory();

        if (keyword.length() == 0) {
            hideSearchResult();
        } else {
            showSearchResult();
        }
    }

    private void bindData() {
        // The clause orders by id, newest first, and takes at most eight rows starting at offset
        // 0.
        historys = app.Db().findAll(SearchHistory.class, "id desc limit 0,8");
        historyAdapter = new ColumnSearchHistoryAdapter(mContext, historys);
        lv_historydata.setAdapter(historyAdapter);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showSearchResult() {
        if (!rl_content.isShown())
            rl_content.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏搜索结果
     */
    public void hideSearchResult() {
        if (rl_content.getVisibility() != View.GONE)
            rl_content.setVisibility(View.GONE);
    }

    private void showAnimationForHistory() {
        // The history panel is shown only when at least one entry exists.
        if (historys.size() > 0 && !rl_history.isShown()) {
            rl_history.setVisibility(View.VISIBLE);
        }
    }

    public void hideAnimationForHistory() {
        if (rl_history.isShown()) {
            rl_history.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the same eight-row history query off the main thread; a null or empty result leaves the
     * current list and panel untouched.
     */
    class QueryAsynTask extends AsyncTask<Void, Void, List<SearchHistory>> {
        @Override
        protected List<SearchHistory> doInBackground(Void... params) {
            return app.Db().findAll(SearchHistory.class, "id desc limit 0,8");
        }

        @Override
        protected void onPostExecute(List<SearchHistory> datas) {
            if (datas != null && datas.size() > 0) {
                historys.clear();
                historys.addAll(datas);
                historyAdapter.notifyDataSetChanged();
                showAnimationForHistory();
            }
        }
    }

}
