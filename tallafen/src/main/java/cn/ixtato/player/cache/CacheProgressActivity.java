/*
 * Shows the videos the database still lists as not cached, and lets the user start or pause one
 * item, start or pause all of them, and select and delete items in edit mode. loadData refills the
 * shared datas list from DbVideoDao, and the adapter renders that same list instance. Base-class
 * callbacks (onUpdate, onFinish) and EventBus events patch or reload it. Every start request first
 * goes through checkData, which checks storage, network and the mobile-data setting. It writes a
 * code to the database and reloads before it calls onSuccess. initData must run in onCreate before
 * onResume, because loadData notifies the adapter.
 */
package cn.ixtato.player.cache;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.player.cache.adapter.CacheProgressAdapter;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.download.DownloadManager;
import cn.ixtato.player.cache.download.OnCheckListener;
import cn.ixtato.player.cache.entity.BaseCache;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.evenbus.MessageEvent;
import cn.ixtato.player.cache.evenbus.RefreshDataEvent;
import cn.ixtato.player.cache.evenbus.UpdateButtonText;
import cn.ixtato.player.cache.listeners.OnItemListener;
import cn.ixtato.player.cache.utils.NoAlphaItemAnimator;
import cn.ixtato.player.cache.utils.StorageUtil;
import cn.tallafen.R;
import cn.tallafen.activity.DownloadSettingActivity;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheProgressActivity extends BaseCacheActivity {

    @BindView(R.id.tv_total_Pause)
    TextView tvTotalPause;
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
    /**
     * Handed to the adapter once in initData and only cleared and refilled in place afterwards, so
     * the adapter keeps seeing the current contents without being given a new list.
     */
    private List<CacheVideo> datas = new ArrayList<>();
    private CacheProgressAdapter adapter;
    private DbVideoDao dbVideoDao;
    String TAG = "progressTag";
    /**
     * Time of the last accepted item click in milliseconds, 0 until the first one; it drives the
     * 600 ms debounce in onItemClick.
     */
    private long clickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData and before onResume, both of which lead to reads through the
        // DAO.
        dbVideoDao = new DbVideoDao();
        showBackHeadBar();
        showNextInputPw();
        getmHeaderTitleBtn().setText("正在缓存");
        base_next_inputpw.setText("编辑");
        base_header_layout.setBackgroundResource(R.color.white);
        mHeaderTitleBtn.setTextColor(getResources().getColor(R.color.black));

        // Builds the adapter here so it exists before onResume calls loadData, which calls
        // adapter.notifyDataSetChanged.
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.cache_progress_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the download manager to resume work first, then reloads the list from the database
        // so rows and the all-pause button match.
        DownloadManager.getInstance(getApplicationContext()).startDownload();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the three subscribers below only get events posted
        // while the activity is started; non-sticky events posted while it is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handlers run on the main thread because each of them touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateButtonText event) {
        LogUtil.d("Download", "onMessageEvent UpdateButtonText");
        setButtonText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        setButtonText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDataEvent event) {
        LogUtil.e(TAG, "RefreshDataEvent");
        // A full reload, which closes the activity when no uncached videos remain.
        loadData();
    }


    @Override
    protected void onNoSpace(CacheVideo cacheVideo) {
        super.onNoSpace(cacheVideo);
    }

    @Override
    protected void onUpdate(CacheVideo cacheVideo) {
        super.onUpdate(cacheVideo);
        LogUtil.e(TAG, "onUpdate");
        // The adapter is null only before initData has run; a null video is ignored.
        if (cacheVideo == null || adapter == null)
            return;
        // indexOf matches through CacheVideo.equals, so the incoming object may be a different
        // instance; its fields are copied into the list's own entry instead of replacing it.
        int index = datas.indexOf(cacheVideo);
        if (index >= 0) {
            CacheVideo tempObject = datas.get(index);
            tempObject.setState(cacheVideo.getState());
            tempObject.setFileSize(cacheVideo.getFileSize());
            tempObject.setFinishSize(cacheVideo.getFinishSize());
            tempObject.setSpeed(cacheVideo.getSpeed());

            // Redraws only that row; initData turns off change animations so this does not flash.
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void onFinish(CacheVideo cacheVideo) {
        super.onFinish(cacheVideo);
        LogUtil.e(TAG, "onFinish");
        if (adapter == null)
            return;
        // Removal also matches through equals. When the last row goes, the activity closes instead
        // of redrawing.
        datas.remove(cacheVideo);
        if (datas.size() == 0) {
            finish();
            return;
        }
        // Drops the finished video from the checked set first so the delete count and select-all
        // label stay consistent with the shrunken list.
        updateEditViewForOnFinish(cacheVideo);
        adapter.notifyDataSetChanged();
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
     * 编辑状态控制
     */
    private void EditViewControl() {
        // Toggles edit mode. Leaving it clears the checked list and refreshes the labels, so with
        // 3 of 5 checked the delete label resets to 删除(0) before the menu hides.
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

    private void updateEditViewForOnFinish(CacheVideo cacheVideo) {
        if (cacheVideo == null)
            return;
        // The checked list only matters while edit mode is on.
        if (adapter.isEditalbe()) {
            List<BaseCache> checkedDatas = adapter.getCheckedDatas();
            if (checkedDatas != null && checkedDatas.size() > 0) {
                checkedDatas.remove(cacheVideo);
                showEditView(checkedDatas);
            }
        }
    }

    /**
     * Refills the shared list in place; an empty result closes the activity before the adapter is
     * touched.
     */
    private void loadData() {
        datas.clear();
        List<CacheVideo> tempDatas = dbVideoDao.getNoCacheVideos();
        datas.addAll(tempDatas);

        if (datas.size() == 0) {
            finish();
            return;
        }
        // Notifies only when the list is idle and not mid-layout, because RecyclerView rejects
        // notifications during a layout pass; a skipped refresh leaves rows as they were until the
        // next notify.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }

        //如果有缓存中的任务则显示全部暂停
        setButtonText();
    }


    private void initData() {

        adapter = new CacheProgressAdapter(this, datas);
        adapter.setOnItemListener(new OnItemListener() {
            @Override
            public void onCheckedChangeListener(List<BaseCache> checkedDatas) {
                showEditView(checkedDatas);
            }

            @Override
            public void onItemClick(View view, int position) {
                // Debounce: with an accepted click at t=1000, a click at t=1400 is ignored and one
                // at t=1700 is accepted; only accepted clicks move clickTime.
                if (clickTime > 0 && System.currentTimeMillis() - clickTime < 600) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                download(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Shows the menu and the cancel label but leaves the adapter's edit flag as it
                // was.
                llMenu.setVisibility(View.VISIBLE);
                base_next_inputpw.setText("取消");
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CacheProgressActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //解决 recyclerView.notifyItemChanged(position)时刷新item闪烁现象
        recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 显示可删除的个数
     *
     * @param checkedDatas
     */
    private void showEditView(List<BaseCache> checkedDatas) {
        // Compares the checked count with the list size: 4 checked of 4 shows 取消全选, 3 of 4 shows
        // 全选.
        if (checkedDatas.size() == datas.size()) {
            tvSelectAll.setText("取消全选");
        } else {
            tvSelectAll.setText("全选");
        }
        tvDelete.setText("删除(" + checkedDatas.size() + ")");
    }

    /**
     * 开启下载
     */
    private synchronized void download(int position) {
        final CacheVideo item = adapter.getItem(position);
        // Writes "off" under this key on every click, before any state change.
        SharedPreferencesUtils.getInstance(mContext).putString("allow_mobile_download", "off");
        if (item != null) {
            switch (item.getState()) {
                case 1: // 等待
                    //1.停止正在下载的任务,2.开启新任务下载
                    for (CacheVideo video : datas) {
                        if (video.getState() == 2) {
                            video.setState(1);
                            DownloadManager.getInstance(getApplicationContext()).pause(video);
                            break;
                        }
                    }
                    // The new state and the service start happen only inside onSuccess, after
                    // checkData has approved; in the other outcomes checkData shows its own
                    // message and the item is not started.
                    checkData(item, new OnCheckListener() {
                        @Override
                        public void onSuccess() {
                            item.setState(2);
                            DownloadManager.getInstance(mContext).startDownloadService(item);
                            setButtonText();
                        }

                        @Override
                        public void onFaiure() {

                        }
                    });
                    break;
                case 2: // 缓存中
                    //1.暂停下载，2.开启下个等待下载任务
                    item.setState(3);
                    DownloadManager.getInstance(getApplicationContext()).pause(item);
                    // For rows 0..4 with states [1,3,2,3,1] and row 2 clicked, the downward search
                    // finds row 4; with no waiting row below, it falls back to the top.
                    final CacheVideo tempItem = getWaitingData(position);
                    if (tempItem != null) {
                        checkData(item, new OnCheckListener() {
                            @Override
                            public void onSuccess() {
                                tempItem.setState(2);
                                DownloadManager.getInstance(mContext).startDownloadService(tempItem);
                                setButtonText();
                            }

                            @Override
                            public void onFaiure() {

                            }
                        });
                    } else {
                        // Nothing is waiting, so a reload is enough to show the paused state.
                        loadData();
                    }
                    break;
                case 3: // 暂停状态
                    //1.停止正在下载的任务,2.开启新任务下载
                    for (CacheVideo video : datas) {
                        if (video.getState() == 2) {
                            video.setState(1);
                            DownloadManager.getInstance(getApplicationContext()).pause(video);
                            break;
                        }
                    }
                    checkData(item, new OnCheckListener() {
                        @Override
                        public void onSuccess() {
                            item.setState(2);
                            DownloadManager.getInstance(mContext).startDownloadService(item);
                            setButtonText();
                        }

                        @Override
                        public void onFaiure() {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 获取等待下载的数据
     */
    private CacheVideo getWaitingData(int position) {
        // Searches after the position first, then wraps to the start; the position itself is never
        // returned.
        CacheVideo tempObject = getWaitingToDown(position);
        if (tempObject == null) {
            tempObject = getWaitingToUp(position);
        }
        return tempObject;
    }

    /**
     * 获取往下方向的等待下载的数据
     */
    private CacheVideo getWaitingToDown(int position) {
        // Starts one past the clicked row, so the clicked item is excluded.
        for (int i = position + 1; i < datas.size(); i++) {
            CacheVideo tempVideo = datas.get(i);
            if (tempVideo.getState() == 1) {
                return tempVideo;
            }
        }
        return null;
    }

    /**
     * 获取往上方向的等待下载的数据
     */
    private CacheVideo getWaitingToUp(int position) {
        // Stops before the clicked row.
        for (int i = 0; i < position; i++) {
            CacheVideo tempVideo = datas.get(i);
            if (tempVideo.getState() == 1) {
                return tempVideo;
            }
        }
        return null;
    }

    /**
     * 全选/取消全选，删除
     */
    @OnClick({R.id.tv_delete, R.id.tv_select_all})
    public void onViewClicked(View view) {
        // Delete runs off the UI thread; select-all is handled entirely by the adapter.
        switch (view.getId()) {
            case R.id.tv_delete:
                new DeleteAsyncTask().execute();
                break;
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
        }
    }

    //单个线程删除
    class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * The checked items as they were when the task started, so later changes to the adapter's
         * selection do not affect this run.
         */
        private List<BaseCache> baseCaches;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            baseCaches = new ArrayList<>(adapter.getCheckedDatas());
            // Stays visible until onPostExecute hides it or closes the activity.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A copy of the adapter's checked list, taken on the UI thread, is iterated here while
            // deleting.
            // A caching item is paused through a stand-alone video carrying its id and video id
            // before its record is deleted.
            for (BaseCache item : baseCaches) {
                if (item.getState() == 2) {
                    CacheVideo tempVideo = new CacheVideo();
                    tempVideo.setId(item.getId());
                    tempVideo.setState(3);
                    tempVideo.setVideoID(item.getDataId());
                    DownloadManager.getInstance(getApplicationContext()).pause(tempVideo);
                }
                // Deletes by the item's id from the database; the in-memory list is refreshed only
                // in onPostExecute.
                dbVideoDao.delete(item.getId());
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Lets subscribers, including this activity while it is started, recompute the
            // all-pause button.
            EventBus.getDefault().post(new MessageEvent());

            //如果全部删除则关闭页面
            if (adapter != null && baseCaches.size() == datas.size()) {
                // The check compares counts only: deleting 5 of 5 closes the screen, while
                // deleting 3 of 5 takes the branch below.
                finish();
            } else {
                // Restarts downloading, since a caching item may have just been paused for
                // deletion.
                DownloadManager.getInstance(getApplicationContext()).startDownload();
                progressBar.setVisibility(View.GONE);
                //重置下按钮
                adapter.setEditalbe(true);
                // setEditalbe(true) makes EditViewControl take its leaving branch, which clears
                // the selection, restores 编辑 and hides the menu.
                EditViewControl();
                //刷新下存储容量
                loadData();
                loadStorageSize();
            }
        }
    }


    /**
     * Hidden for an empty list; otherwise it asks the database whether any video is caching,
     * showing pause-all if so and start-all if not.
     */
    private void setButtonText() {
        if (datas == null || datas.size() == 0) {
            tvTotalPause.setVisibility(View.GONE);
            return;
        } else {
            tvTotalPause.setVisibility(View.VISIBLE);
        }
        CacheVideo mCacheVideo = dbVideoDao.isHaveCacheingVideo();
        if (mCacheVideo != null) {
            showPause();
        } else {
            showStart();
        }
    }

    private void showStart() {
        tvTotalPause.setText("全部开始");
        Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_cache_start);
        // setCompoundDrawables draws with the drawable's own bounds, so without these 30×42 pixel
        // bounds the icon would not show.
        leftDrawable.setBounds(0, 0, 30, 42);
        tvTotalPause.setCompoundDrawables(leftDrawable, null, null, null);
    }

    private void showPause() {
        tvTotalPause.setText("全部暂停");
        Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_cache_stop);
        leftDrawable.setBounds(0, 0, 30, 42);
        tvTotalPause.setCompoundDrawables(leftDrawable, null, null, null);
    }

    @OnClick(R.id.tv_total_Pause)
    public void onViewClicked() {
        // Disabled only for this handler's synchronous work; a dialog opened by checkData returns
        // immediately, so the button is re-enabled before the user answers it.
        tvTotalPause.setEnabled(false);
        SharedPreferencesUtils.getInstance(mContext).putString("allow_mobile_download", "off");
        CacheVideo mCacheVideo = dbVideoDao.isHaveCacheingVideo();
        if (mCacheVideo == null) {
            // No video is caching, so this is start-all: a null video makes checkData apply its
            // codes to every row, and on success the queue service starts.
            checkData(null, new OnCheckListener() {
                @Override
                public void onSuccess() {
                    showPause();
                    DownloadManager.getInstance(mContext).startQueueService();
                }

                @Override
                public void onFaiure() {

                }
            });
        } else {
            // Pauses every in-memory caching item, then marks them stopped in the database and
            // reloads, so rows and button show the stopped state.
            for (CacheVideo tempVideo : datas) {
                if (tempVideo.getState() == 2) {
                    tempVideo.setState(3);
                    DownloadManager.getInstance(getApplicationContext()).pause(tempVideo);
                }
            }
            dbVideoDao.updateStateToStop();
            loadData();
            showStart();
        }
        tvTotalPause.setEnabled(true);
    }

    /**
     * Checks run in order: storage, network, then Wi-Fi or earlier mobile consent, then the mobile
     * setting. A null video means all rows; otherwise the code is stored for that video's id via
     * updateReason before updateStateToNoCache. The codes passed are 3 for no space, 1 for no
     * network, 2 for mobile disallowed or declined, and 100 when allowed. onSuccess runs only in
     * the allowed branch or after the continue button; onFaiure is not called here.
     */
    public void checkData(final CacheVideo cacheVideo, final OnCheckListener onCheckListener) {
        if (!StorageUtil.getInstance().isAllowDownload(mContext)) { // 空间不足
            if (cacheVideo == null) {
                dbVideoDao.updateAllStateToNoCache(3);
            } else {
                dbVideoDao.updateReason(cacheVideo.getId(), 3);
                dbVideoDao.updateStateToNoCache(3);
            }

            loadData();
            // A static flag, so only the first no-space failure in the process opens the dialog
            // and later ones show a toast.
            if (!DownloadManager.showProgressNoSpaceTip) {
                DownloadManager.showProgressNoSpaceTip = true;
                DialogUtil.showDialog(mContext, "存储空间不足，请清理空间后继续缓存", "马上清理", "暂不清理",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) { // 正面按钮
                                Intent cacheIntent = new Intent(mContext, CacheColumnActivity.class);
                                mContext.startActivity(cacheIntent);
                            }
                        });
            } else {
                MyToast.showToast(mContext, "存储空间不足，请清理空间后继续缓存");
            }
            return;
        }

        if (!NetUtil.isNetConnect(mContext)) { // 无网络
            if (cacheVideo == null) {
                dbVideoDao.updateAllStateToNoCache(1);
            } else {
                dbVideoDao.updateReason(cacheVideo.getId(), 1);
                dbVideoDao.updateStateToNoCache(1);
            }
            loadData();
            ToastUtil.showToast(mContext, "当前无网络连接，请检查网络");
            return;
        }

        // Mobile data counts as allowed only after the continue dialog below has set the static
        // mobileNetDownload flag.
        if (NetUtil.isWifiNet(mContext) || (DownloadManager.mobileNetDownload && NetUtil.isMobileNet(mContext))) { // Wifi，或已经点击继续按钮
            if (cacheVideo == null) {
                dbVideoDao.updateAllStateToNoCache(100);
            } else {
                dbVideoDao.updateStateToNoCache(100);
            }
            loadData();
            onCheckListener.onSuccess();
        } else {
            // Reads the user's mobile-download setting, which defaults to "off" when unset.
            String allow = SharedPrefUtils.getInstance(mContext).getString("mobile_download_video", "off");
            if (NetUtil.isMobileNet(mContext) && allow.equals("off")) { // 移动网络，且设置为不允许
                if (cacheVideo == null) {
                    dbVideoDao.updateAllStateToNoCache(2);
                } else {
                    dbVideoDao.updateReason(cacheVideo.getId(), 2);
                    dbVideoDao.updateStateToNoCache(2);
                }

                loadData();
                if (!DownloadManager.showProgressMobileNetTip) {
                    DownloadManager.showProgressMobileNetTip = true;
                    DialogUtil.showDialog(mContext, "当前设置仅在Wi-Fi下缓存，如需缓存可到［设置］里开启", "去开启", "仅Wi-Fi缓存", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 正面按钮
                            Intent cacheIntent = new Intent(mContext, DownloadSettingActivity.class);
                            // The video is attached for the settings screen only when a single
                            // item is being checked.
                            if (cacheVideo != null)
                                cacheIntent.putExtra(CacheVideo.class.getName(), cacheVideo);
                            mContext.startActivity(cacheIntent);

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) { // 负面按钮
                        }
                    });
                } else {
                    MyToast.showToast(mContext, "当前设置仅在Wi-Fi下缓存视频，如需缓存可到［设置］里开启");
                }
            } else if (NetUtil.isMobileNet(mContext) && allow.equals("on")) { // 移动网络，且设置为允许
                DialogUtil.showDialog(mContext, "非Wi-Fi网络缓存会消耗流量，是否继续", "继续", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {// 正面按钮
                        if (cacheVideo == null)
                            dbVideoDao.updateAllStateToNoCache(100);
                        else {
                            dbVideoDao.updateReason(cacheVideo.getId(), 100);
                            dbVideoDao.updateStateToNoCache(100);
                        }
                        loadData();
                        // Once true, later checks take the allowed branch above without asking
                        // again.
                        DownloadManager.mobileNetDownload = true; // 以后添加的缓存不提示
                        onCheckListener.onSuccess();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {// 负面按钮
                        // Declining records code 2 like the disallowed branch; for a single video
                        // only the state update is made, with no updateReason call.
                        if (cacheVideo == null)
                            dbVideoDao.updateAllStateToNoCache(2);
                        else
                            dbVideoDao.updateStateToNoCache(2);
                        loadData();
                    }
                });
            }
        }
    }
}
