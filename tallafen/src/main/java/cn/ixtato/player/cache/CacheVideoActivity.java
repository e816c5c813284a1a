/*
 * Lists the cached videos of one column, read from DbVideoDao by the id of the CacheColumn passed
 * in the intent, and lets the user play, multi-select and delete them. onCreate needs that extra
 * before initData builds the adapter over the shared datas list. loadData refills that same list
 * in place, so the adapter is never replaced. The header button toggles edit mode through
 * EditViewControl, checkbox changes feed showEditView, and the delete button runs DeleteAsyncTask
 * off the UI thread. EventBus events, received only between onStart and onStop, either patch one
 * row's start time or trigger a full reload.
 */
package cn.ixtato.player.cache;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixtato.player.cache.adapter.CacheVideoAdapter;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.download.DownloadManager;
import cn.ixtato.player.cache.entity.BaseCache;
import cn.ixtato.player.cache.entity.CacheColumn;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.evenbus.RefreshDataEvent;
import cn.ixtato.player.cache.listeners.OnItemListener;
import cn.tallafen.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已下载的节目页面
 */
public class CacheVideoActivity extends BaseCacheActivity {
    @BindView(R.id.tv_cache_more)
    TextView tv_cache_more;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DbVideoDao dbVideoDao;
    private CacheColumn cacheColumn;
    /**
     * Backing list shared with the adapter; it is cleared and refilled rather than reassigned, so
     * the adapter keeps seeing the same object.
     */
    private List<CacheVideo> datas = new ArrayList<>();
    CacheVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbVideoDao = new DbVideoDao();
        showBackHeadBar();
        showNextInputPw();
        Intent intent = getIntent();
        if (intent == null)
            return;
        // Without this extra the rest of setup is skipped: the title is not set and initData does
        // not build the adapter.
        cacheColumn = (CacheColumn) intent.getSerializableExtra(CacheColumn.class.getName());
        if (cacheColumn == null) {
            return;
        }
        getmHeaderTitleBtn().setText(cacheColumn.getColumnName());
        base_next_inputpw.setText("编辑");
        base_header_layout.setBackgroundResource(R.color.white);
        mHeaderTitleBtn.setTextColor(getResources().getColor(R.color.black));
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onMessageEvent(CacheVideo cacheVideo) {
        // Rows are matched with CacheVideo.equals. A video not in the current list is ignored; for
        // a match only the start time is copied into the existing row, then that single item is
        // refreshed with payload false.
        int index = datas.indexOf(cacheVideo);
        if (index != -1) {
            CacheVideo video = datas.get(index);
            video.setStartTime(cacheVideo.getStartTime());
            adapter.notifyItemChanged(index, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onMessageEvent(RefreshDataEvent event) {
        // Any refresh event rereads the whole column from the database.
        loadData();
    }

    @Override
    protected void onFinish(CacheVideo cacheVideo) {
        super.onFinish(cacheVideo);
        if (cacheVideo == null)
            return;
        // Only a non-null video triggers the reload and the edit-label refresh.
        loadData();
        updateEditViewForOnFinish(cacheVideo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so events posted while the screen is hidden are
        // missed; onResume catches up by calling loadData.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.cache_video_list;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, for example after CachePlayActivity or
        // ColumnListActivity is closed.
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        base_next_inputpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditViewControl();
            }
        });
    }

    //正在下载节目完成
    private void updateEditViewForOnFinish(CacheVideo cacheVideo) {
        if (cacheVideo == null) {
            return;
        } else {
            // Labels are refreshed only in edit mode with at least one checked item; for 2 checked
            // out of 5 rows they read 全选 and 删除(2).
            if (adapter.isEditalbe()) {
                List<BaseCache> checkedDatas = adapter.getCheckedDatas();
                if (checkedDatas != null && checkedDatas.size() > 0) {
                    showEditView(checkedDatas);
                }
            }
        }
    }

    /**
     * Toggles edit mode. Leaving it clears the adapter's checked list in place and redraws the
     * labels, so a later entry starts at 删除(0). Entering it only changes the button text and shows
     * the menu.
     */
    private void EditViewControl() {
        if (adapter.isEditalbe()) {
            if (adapter.getCheckedDatas() != null) {
                adapter.getCheckedDatas().clear();
                showEditView(adapter.getCheckedDatas());
            }
            adapter.setEditalbe(false);
            base_next_inputpw.setText("编辑");
            llMenu.setVisibility(View.GONE);
        } else {
            adapter.setEditalbe(true);
            base_next_inputpw.setText("取消");
            llMenu.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        // Needs cacheColumn and adapter from onCreate. The header button is hidden when the column
        // has no cached videos, so edit mode cannot be entered on an empty list.
        List<CacheVideo> tempDatas = dbVideoDao.getHasCacheVideos(cacheColumn.getId());
        datas.clear();
        datas.addAll(tempDatas);
        adapter.notifyDataSetChanged();
        if (datas.size() == 0) {
            base_next_inputpw.setVisibility(View.GONE);
        } else {
            base_next_inputpw.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        adapter = new CacheVideoAdapter(this, datas);
        adapter.setOnItemListener(new OnItemListener() {
            @Override
            public void onCheckedChangeListener(List<BaseCache> checkedDatas) {
                showEditView(checkedDatas);
            }

            @Override
            public void onItemClick(View view, int position) {
                CacheVideo item = adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(CacheVideoActivity.this, CachePlayActivity.class);
                    intent.putExtra(CacheVideo.class.getName(), item);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                llMenu.setVisibility(View.VISIBLE);
                base_next_inputpw.setText("取消");
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void showEditView(List<BaseCache> checkedDatas) {
        // Compares counts only: with 3 rows and 3 checked the label becomes 取消全选, otherwise 全选.
        // The delete label always shows the checked count.
        if (checkedDatas.size() == datas.size()) {
            tvSelectAll.setText("取消全选");
        } else {
            tvSelectAll.setText("全选");
        }
        tvDelete.setText("删除(" + checkedDatas.size() + ")");
    }

    @OnClick({R.id.tv_cache_more, R.id.tv_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cache_more:
                Intent intent = new Intent(mContext, ColumnListActivity.class);
                intent.putExtra(CacheColumn.class.getName(), cacheColumn);
                startActivity(intent);
                break;
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_delete:
                // A new task is created for each click, since an AsyncTask instance can be
                // executed only once.
                new DeleteAsyncTask().execute();
                break;
        }
    }

    class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {

        private List<BaseCache> baseCaches;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Taken on the UI thread before the background work starts, so later changes to the
            // adapter's list cannot alter which ids are deleted.
            baseCaches = new ArrayList<>(adapter.getCheckedDatas());
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A copy of the adapter's checked list, taken on the UI thread, is deleted here by id.
            for (BaseCache item : baseCaches) {
                dbVideoDao.delete(item.getId());
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If every row was checked, the whole column has just been deleted, so the screen
            // closes instead of showing an empty list.
            if (adapter != null && adapter.getCheckedDatas().size() == datas.size()) {
                finish();
                return;
            }
            progressBar.setVisibility(View.GONE);
            // Forcing editable to true makes EditViewControl take its leave branch: it clears the
            // checked list, restores 编辑 and hides the menu.
            adapter.setEditalbe(true);
            EditViewControl();
            loadData();
            loadStorageSize();
            // After the list and storage size are refreshed, the shared DownloadManager is asked
            // to start downloading.
            DownloadManager.getInstance(getApplicationContext()).startDownload();
        }
    }
}
