/*
 * Lists the offline cache columns and lets the user select and delete them. When there are videos
 * that have not finished caching, an extra "in progress" row is put at the top. loadData rebuilds
 * the list from the database each time the screen resumes, a RefreshDataEvent arrives, a download
 * finishes or a delete completes. onUpdate changes only the in-progress row while a download runs.
 * Download callbacks are registered from onResume to onPause and EventBus from onStart to onStop.
 * Deletion runs on a background AsyncTask, which then leaves edit mode, reloads the list and
 * starts downloading again.
 */
package cn.ixtato.player.cache;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixtato.player.cache.adapter.CacheMultiColumnAdapter;
import cn.ixtato.player.cache.db.DBHelper;
import cn.ixtato.player.cache.db.DbColumnDao;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.download.DownloadManager;
import cn.ixtato.player.cache.entity.BaseCache;
import cn.ixtato.player.cache.entity.CacheColumn;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.evenbus.MessageEvent;
import cn.ixtato.player.cache.evenbus.RefreshDataEvent;
import cn.ixtato.player.cache.listeners.OnItemListener;
import cn.ixtato.player.cache.utils.NoAlphaItemAnimator;
import cn.tallafen.R;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.ObserverManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheColumnActivity extends BaseCacheActivity {

    /**
     * The adapter holds this same list instance, so loadData clears and refills it rather than
     * replacing it.
     */
    private List<CacheColumn> datas = new ArrayList<>();
    private CacheMultiColumnAdapter adapter;
    private DbColumnDao dbColumnDao;
    private DbVideoDao dbVideoDao;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbVideoDao = new DbVideoDao();
        dbColumnDao = new DbColumnDao();
        showBackHeadBar();//设置返回样式的状态栏
        showNextInputPw();//设置无输入框的状态栏
        getmHeaderTitleBtn().setText("离线缓存");
        base_next_inputpw.setText("编辑");
        base_header_layout.setBackgroundResource(R.color.white);
        mHeaderTitleBtn.setTextColor(getResources().getColor(R.color.black));
        // initData must run before the first loadData in onResume, because loadData calls
        // adapter.notifyDataSetChanged.
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up deletions or downloads made in the screens this one
        // opens.
        loadData();
        ObserverManager.getInstance().addDownloadUpdate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ObserverManager.getInstance().removeDownloadUpdate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDataEvent event) {
        loadData();
    }

    @Override
    protected void onNoSpace(CacheVideo cacheVideo) {
        super.onNoSpace(cacheVideo);
    }

    @Override
    protected void onUpdate(CacheVideo cacheVideo) {
        super.onUpdate(cacheVideo);
        // firstData is only assigned when loadData finds unfinished videos, so it stays null until
        // then.
        if(cacheVideo==null||firstData==null||adapter==null){
            return;
        }
        // loadData never resets firstData, so it may be left over from an earlier load whose row
        // is no longer in datas; indexOf then returns -1 and nothing is updated.
        int index = datas.indexOf(firstData);
        if (index >= 0) {
            LogUtil.e("Download", "onDownloadUpdate");
            CacheColumn tempObject = datas.get(index);
            tempObject.setState(cacheVideo.getState());
            tempObject.setFileSize(cacheVideo.getFileSize());
            tempObject.setFinishSize(cacheVideo.getFinishSize());
            tempObject.setSpeed(cacheVideo.getSpeed());
            tempObject.setColumnName("正在缓存");
            tempObject.setCacheingVideoName(cacheVideo.getVideoTitle());
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void onFinish(CacheVideo cacheVideo) {
        super.onFinish(cacheVideo);
        loadData();
        // The list is reloaded first so that the selection labels below are computed against the
        // new rows.
        updateEditViewForOnFinish(cacheVideo);
    }

    private void updateEditViewForOnFinish(CacheVideo cacheVideo) {
        if (cacheVideo == null) return;
        if (adapter.isEditalbe()) {
            List<BaseCache> checkedDatas = adapter.getCheckedDatas();
            // This applies only when no unfinished videos remain, which means loadData dropped the
            // in-progress row. Removing firstData from the checked list keeps the checked count
            // comparable with datas.size().
            if (checkedDatas != null && checkedDatas.size() > 0 && (noCacheVideos == null || noCacheVideos.size() == 0)) {
                if(firstData!=null){
                    checkedDatas.remove(firstData);
                }
                showEditView(checkedDatas);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setContentView() {
        return R.layout.cache_column_list;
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

    /**
     * Toggles edit mode. When leaving it, the checked items are cleared and the labels reset to
     * "全选" and "删除(0)" before editing is switched off.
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

    /**
     * Example: with 3 columns in the database and 2 unfinished videos, datas ends with 4 rows. Row
     * 0 is a fresh firstData with waiting count "2", and its state and stop reason come from the
     * first unfinished video.
     */
    private void loadData() {
        datas.clear();
        List<CacheColumn> tempColumndatas = DBHelper.getColumns();
        datas.addAll(tempColumndatas);
        noCacheVideos = dbVideoDao.getNoCacheVideos();
        if (noCacheVideos != null && noCacheVideos.size() > 0) {
            CacheVideo tempVideo = noCacheVideos.get(0);
            // A new firstData object is read on each load, and onUpdate looks up this instance in
            // datas.
            firstData = DBHelper.getProgressColumns();//获取正在缓存的任务数据
            firstData.setWaitingCacheCount(noCacheVideos.size() + "");
            firstData.setState(tempVideo.getState());
            firstData.setStopReason(tempVideo.getStopReason());
            datas.add(0, firstData);
        }
        // With no rows, the edit button is hidden and the no-data image is shown instead.
        if (datas.size() == 0) {
            base_next_inputpw.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            base_next_inputpw.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        adapter = new CacheMultiColumnAdapter(this, datas);
        adapter.setOnItemListener(new OnItemListener() {
            @Override
            public void onCheckedChangeListener(List<BaseCache> checkedDatas) {
                showEditView(checkedDatas);
            }

            @Override
            public void onItemClick(View view, int position) {
                CacheColumn cacheColumn = adapter.getItem(position);
                if (cacheColumn == null) return;
                // A type 1 row opens the progress screen. Any other row opens its video list, with
                // the column passed as an extra keyed by the class name.
                if (cacheColumn.getType() == 1) {
                    Intent intent = new Intent(mContext, CacheProgressActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CacheVideoActivity.class);
                    intent.putExtra(CacheColumn.class.getName(), cacheColumn);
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
        recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The select-all label flips when every row is checked. Example: with 4 rows and 3 checked,
     * the labels read "全选" and "删除(3)"; with all 4 checked, the first reads "取消全选".
     */
    private void showEditView(List<BaseCache> checkedDatas) {
        if (checkedDatas.size() == datas.size()) {
            tvSelectAll.setText("取消全选");
        } else {
            tvSelectAll.setText("全选");
        }
        tvDelete.setText("删除(" + checkedDatas.size() + ")");
    }

    @OnClick({R.id.tv_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_delete:
                // Database and file deletion runs off the main thread. The progress bar stays
                // visible until onPostExecute.
                new DeleteAsyncTask().execute();
                break;
        }
    }

    CacheColumn firstData;

    List<CacheVideo> noCacheVideos;

    int count = 0;

    class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {

        private List<BaseCache> checkedSnapshot;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The checked items are copied on the main thread before the work starts, so the
            // background loop walks its own list.
            checkedSnapshot = new ArrayList<>(adapter.getCheckedDatas());
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<BaseCache> baseCaches = checkedSnapshot;
            for (BaseCache item : baseCaches) {
                // The in-progress row has no column of its own. Deleting it stops the download
                // service if a video is caching, then removes every unfinished video; any other
                // row is deleted by its id.
                if (item.getDataId().equals("column_progress_data")) {
                    CacheVideo cacheingVideo = dbVideoDao.isHaveCacheingVideo();
                    if (cacheingVideo != null) {
                        DownloadManager.getInstance(getApplicationContext()).stopDownloadService();
                    }
                    dbVideoDao.deleteNoCacheVideo();
                } else {
                    dbColumnDao.delete(item.getId());//同时删除栏目下的视频和数据库中的视频
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            EventBus.getDefault().post(new MessageEvent());//通知文件列表刷新
            progressBar.setVisibility(View.GONE);
            // Forcing editable to true makes EditViewControl take its leaving branch, which clears
            // the selection, restores "编辑" and hides the menu.
            adapter.setEditalbe(true);//为了让EditView显示正确的状态
            EditViewControl();
            loadData();
            loadStorageSize();//栏目列表，视频列表，下载列表刷新空间占用大小
            // Downloading restarts here because the loop above may have stopped the service.
            DownloadManager.getInstance(getApplicationContext()).startDownload();
        }
    }

}
