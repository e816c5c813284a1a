/*
 * Lists the videos of one column and lets a tap queue a video for offline download. Each bind
 * looks up the video's download record through DbVideoDao. A tap on a row with no record checks
 * the network, asks DownloadManager whether the video may be downloaded, then picks a reason and
 * state from free storage, network type and the mobile-download setting before calling addQueue.
 * downloadType 1 selects the player layouts, the player icons and the toast-only checkDataPlay
 * flow; any other value selects the cache variants and checkData, whose first alert of each kind
 * is a dialog guarded by static DownloadManager flags.
 */
package cn.ixtato.player.cache.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.player.cache.CacheColumnActivity;
import cn.ixtato.player.cache.db.DbColumn;
import cn.ixtato.player.cache.db.DbVideo;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.download.DownloadManager;
import cn.ixtato.player.cache.download.OnCheckListener;
import cn.ixtato.player.cache.entity.AddParam;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.entity.ToEntity;
import cn.ixtato.player.cache.evenbus.MessageEvent;
import cn.ixtato.player.cache.listeners.OnDownloadListener;
import cn.ixtato.player.cache.utils.StorageUtil;
import cn.tallafen.R;
import cn.tallafen.activity.DownloadSettingActivity;
import cn.tallafen.entity.ColumnInfo;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.SharedPrefUtils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ColumnInfoAdapter extends RecyclerView.Adapter<ColumnInfoViewHodler> {

    /**
     * Used for toasts, dialogs, activity starts, preferences and all DownloadManager and network
     * checks, so it must be able to start activities and show dialogs.
     */
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Held as passed in, not copied, so the caller's later changes to the list show up here once
     * the adapter is notified.
     */
    private List<ColumnInfo.VideoInfo> datas;
    /**
     * The column these videos belong to; it is passed to every record lookup and addQueue call,
     * and its name ends the tracking label.
     */
    private DbColumn dbColumns;
    /**
     * Only the value 1 is tested: it chooses the player layout, the player icons and
     * checkDataPlay; every other value chooses the cache layout, the cache icons and checkData.
     */
    private int downloadType;
    private DbVideoDao dbVideoDao;
    //缓存码率
    private int currentBite = 450;

    /**
     * Takes effect for the next AddParam built in the checkData methods; until it is called,
     * requests carry the default of 450.
     */
    public void setCurrentBite(int currentBite) {
        this.currentBite = currentBite;
    }

    public ColumnInfoAdapter(Context context, int downloadType, DbColumn dbColumn, List<ColumnInfo.VideoInfo> datas) {
        this.mContext = context;
        this.downloadType = downloadType;
        this.datas = datas;
        this.dbColumns = dbColumn;
        mInflater = LayoutInflater.from(context);
        // One DAO instance serves every bind and the mobile-download dialog.
        dbVideoDao = new DbVideoDao();
    }

    @Override
    public ColumnInfoViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        // Both layouts go into the same holder type, so each must contain the four view ids that
        // ColumnInfoViewHodler binds.
        if (downloadType == 1) {
            rootView = mInflater.inflate(R.layout.player_columninfo_item, parent, false);
        } else {
            rootView = mInflater.inflate(R.layout.cache_columninfo_item, parent, false);
        }
        return new ColumnInfoViewHodler(rootView);
    }


    @Override
    public void onBindViewHolder(ColumnInfoViewHodler holder, int position) {
        final ColumnInfo.VideoInfo item = datas.get(position);
        holder.row_title.setText(item.getVideoTitle());
        ImageUtils.getInstance().loadRoundImage(mContext, item.getVideoImage(), holder.row_img);
        // Looked up on every bind, so a row rebound after notifyItemChanged shows the current
        // record; null selects the download icon, non-null the downloaded icon, and the same value
        // decides what a tap does.
        final DbVideo dbVideo = dbVideoDao.getDbVideo(dbColumns, item);
        if (downloadType == 1) {
            holder.row_download.setImageResource(dbVideo == null ? R.drawable.ic_play_download : R.drawable.ic_play_downloaded);
        } else {
            holder.row_download.setImageResource(dbVideo == null ? R.drawable.ic_cache_download : R.drawable.ic_cached);
        }
        // The listener captures this bind's record and position, so a tap acts on the state seen
        // at bind time rather than on anything queued since.
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickView) {
                // The NBSEventTraceEngine enter and exit calls bracket the click so the monitoring
                // agent can time it.
                NBSEventTraceEngine.onClickEventEnter(clickView, this);
                download(clickView, dbVideo, item, position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Disables the tapped view first to block repeat taps while the check, which can wait on
     * DownloadManager, is still running; the onSuccess and onFaiure callbacks below turn it back
     * on.
     */
    private void download(final View clickView, final DbVideo dbVideo, final ColumnInfo.VideoInfo item, final int position) {
        clickView.setEnabled(false);
        if (dbVideo == null) {
            if (downloadType == 1) {
                checkDataPlay(item, new OnCheckListener() {
                    @Override
                    public void onSuccess() {
                        // On success, posts a MessageEvent for any subscribers, asks for adapter
                        // index position + 1 to be rebound, and re-enables the view.
                        EventBus.getDefault().post(new MessageEvent());
                        ColumnInfoAdapter.this.notifyItemChanged(position + 1);
                        clickView.setEnabled(true);
                        // Records the add with the video title and ID, a label built from a fixed
                        // prefix plus the column name, and the fixed value 15.
                        MobileAppTracker.trackEvent(item.getVideoTitle(), "离线缓存", "电视+_王牌栏目" + "_" + dbColumns.getColumnName(),
                                15, item.getVideoID(), "离线缓存", mContext);  //离线缓存次数的统计
                    }

                    @Override
                    public void onFaiure() {
                        clickView.setEnabled(true);
                    }
                });
            } else {
                checkData(item, new OnCheckListener() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new MessageEvent());
                        ColumnInfoAdapter.this.notifyItemChanged(position + 1);
                        clickView.setEnabled(true);
                        MobileAppTracker.trackEvent(item.getVideoTitle(), "离线缓存", "电视+_王牌栏目" + "_" + dbColumns.getColumnName(),
                                15, item.getVideoID(), "离线缓存", mContext);   //离线缓存的次数的统计
                    }

                    @Override
                    public void onFaiure() {
                        clickView.setEnabled(true);
                    }
                });
            }
        } else {
            // A video that already has a record is never queued again: state 4 gets the
            // already-cached toast, and any other state gets the already-in-list toast.
            if (dbVideo.getState() == 4) {
                MyToast.showToast(mContext, "该视频已缓存完毕");
                clickView.setEnabled(true);
            } else if (dbVideo.getState() != 4) {
                MyToast.showToast(mContext, "该视频已在缓存列表中");
                clickView.setEnabled(true);
            }
        }
    }

    /**
     * Toast-only check used when downloadType is 1. With no connection it shows a toast and fails
     * at once; otherwise DownloadManager.isAllowDownload is asked about the play ID and, when it
     * allows the download, hands back the m3u8 address that checkDataForPlay needs; a refusal
     * simply fails.
     */
    public void checkDataPlay(final ColumnInfo.VideoInfo item, final OnCheckListener onCheckListener) {
        if (!NetUtil.isNetConnect(mContext)) {
            ToastUtil.showToast(mContext, "当前无网络连接，请检查网络");
            onCheckListener.onFaiure();
            return;
        }

        DownloadManager.getInstance(mContext).isAllowDownload(item.getVideoPlayID(), new OnDownloadListener() {
            @Override
            public void onAllow(String m3u8Address) {
                checkDataForPlay(item, m3u8Address, onCheckListener);
            }

            @Override
            public void onNoAllow() {
                onCheckListener.onFaiure();
            }
        });
    }

    /**
     * Chooses reason and state, queues the video with addQueue, and reports through the listener;
     * in every branch a null record from addQueue counts as failure. Storage is tested before the
     * network, so with too little space the video is queued with reason 3 even on Wi-Fi. Example:
     * on a mobile network with mobileNetDownload false and the setting "on", the last branch
     * queues with reason 2 and state 1.
     */
    public void checkDataForPlay(ColumnInfo.VideoInfo item, String m3u8Address, OnCheckListener onCheckListener) {
        DbVideo dbVideo;
        // State stays 1 in every branch; reason keeps its default of 100 only on the
        // direct-download branch.
        int state = 1;
        int reason = 100;
        if (!StorageUtil.getInstance().isAllowDownload(mContext)) { //空间不足
            reason = 3;
            state = 1;

            // The four AddParam fields are filled the same way in each branch; only reason and the
            // message that follows differ.
            AddParam param = new AddParam();
            param.setBite(currentBite);
            param.setM3u8Address(m3u8Address);
            param.setReason(reason);
            param.setState(state);
            dbVideo = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);
            if (dbVideo != null) {
                // Here onSuccess runs before the low-space toast, so the caller's success work
                // happens first.
                onCheckListener.onSuccess();
                MyToast.showToast(mContext, "视频已添加至缓存列表，但存储空间不足，请及时整理");
            } else {
                onCheckListener.onFaiure();
            }
        } else if (NetUtil.isWifiNet(mContext) || (DownloadManager.mobileNetDownload && NetUtil.isMobileNet(mContext))) { //WIFI网直接下载
            AddParam param = new AddParam();
            param.setBite(currentBite);
            param.setM3u8Address(m3u8Address);
            param.setReason(reason);
            param.setState(state);
            dbVideo = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);
            if (dbVideo != null) {
                MyToast.showToast(mContext, "已加入到缓存列表");
                onCheckListener.onSuccess();
            } else {
                onCheckListener.onFaiure();
            }
        } else {  //非WIFI网
            // Read with "off" as the default, so a missing key behaves like "off".
            final String allow = SharedPrefUtils.getInstance(mContext).getString("mobile_download_video", "off");
            if (NetUtil.isMobileNet(mContext) && allow.equals("off")) {   //是否仅在Wifi下缓存
                //加入到数据库，但不缓存
                reason = 2;
                state = 1;
                AddParam param = new AddParam();
                param.setBite(currentBite);
                param.setM3u8Address(m3u8Address);
                param.setReason(reason);
                param.setState(state);
                dbVideo = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);

                if (dbVideo != null) {
                    MyToast.showToast(mContext, "添加成功，当前设置仅在Wi-Fi下缓存视频，如需缓存可到［设置］里开启");
                    onCheckListener.onSuccess();
                } else {
                    onCheckListener.onFaiure();
                }
            } else if (NetUtil.isMobileNet(mContext) && allow.equals("on")) {   //允许非Wifi下，即手机流量下，进行缓存
                reason = 2;
                state = 1;
                AddParam param = new AddParam();
                param.setBite(currentBite);
                param.setM3u8Address(m3u8Address);
                param.setReason(reason);
                param.setState(state);
                dbVideo = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);
                if (dbVideo != null) {
                    onCheckListener.onSuccess();
                    MyToast.showToast(mContext, "添加成功，非WI-FI网络缓存会消耗流量，如需继续缓存可到[离线缓存-我的缓存]中点击视频继续缓存");
                } else {
                    onCheckListener.onFaiure();
                }
            }
        }
    }

    /**
     * Check used by the cache layout. It applies the same network gate and
     * DownloadManager.isAllowDownload call as checkDataPlay, then forwards the m3u8 address to
     * checkDataForList.
     */
    public void checkData(final ColumnInfo.VideoInfo item, final OnCheckListener onCheckListener) {
        if (!NetUtil.isNetConnect(mContext)) {
            ToastUtil.showToast(mContext, "当前无网络连接，请检查网络");
            onCheckListener.onFaiure();
            return;
        }

        DownloadManager.getInstance(mContext).isAllowDownload(item.getVideoPlayID(), new OnDownloadListener() {
            @Override
            public void onAllow(String m3u8Address) {
                checkDataForList(item, m3u8Address, onCheckListener);
            }

            @Override
            public void onNoAllow() {
                onCheckListener.onFaiure();
            }
        });
    }

    /**
     * Follows the branch order and reason codes of checkDataForPlay, but the first time each case
     * comes up it shows a dialog instead of a toast. Static flags on DownloadManager record that a
     * dialog has been shown, and while a flag is set the case falls back to a toast.
     */
    public void checkDataForList(final ColumnInfo.VideoInfo item, String m3u8Address, OnCheckListener onCheckListener) {
        DbVideo dbVideo;
        int reason = 100;
        int state = 1;
        if (!StorageUtil.getInstance().isAllowDownload(mContext)) { //空间不足
            reason = 3;
            state = 1;

            AddParam param = new AddParam();
            param.setBite(currentBite);
            param.setM3u8Address(m3u8Address);
            param.setReason(reason);
            param.setState(state);
            dbVideo = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);
            if (dbVideo != null) {
                onCheckListener.onSuccess();
            } else {
                onCheckListener.onFaiure();
                // Returning here skips both the dialog and the toast when nothing was queued.
                return;
            }

            if (!DownloadManager.showNoSpaceTip) {
                // The flag is set before the dialog opens, so a second add in the low-space case
                // gets the toast instead of another dialog.
                DownloadManager.showNoSpaceTip = true;
                // The listener handed to DialogUtil opens CacheColumnActivity, where the user can
                // clear cached videos.
                DialogUtil.showDialog(mContext, "空间不足  视频已添加至缓存列表。当前存储空间不足，请整理后继续", "马上整理", "暂不整理", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        Intent cacheIntent = new Intent(mContext, CacheColumnActivity.class);
                        mContext.startActivity(cacheIntent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                MyToast.showToast(mContext, "视频已添加至缓存列表，但存储空间不足，请及时整理");
            }
        } else if (NetUtil.isWifiNet(mContext) || (DownloadManager.mobileNetDownload && NetUtil.isMobileNet(mContext))) { //WIFI网直接下载
            AddParam param = new AddParam();
            param.setBite(currentBite);
            param.setM3u8Address(m3u8Address);
            param.setReason(reason);
            param.setState(state);
            dbVideo = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);
            if (dbVideo != null) {
                MyToast.showToast(mContext, "已加入到缓存列表");
                onCheckListener.onSuccess();
            } else {
                onCheckListener.onFaiure();
            }
        } else {  //非WIFI网
            // Same "off" default as in checkDataForPlay.
            final String allow = SharedPrefUtils.getInstance(mContext).getString("mobile_download_video", "off");
            if (NetUtil.isMobileNet(mContext) && allow.equals("off")) {   //是否仅在Wifi下缓存

                // First mobile add with the setting "off": queue the video, then offer a dialog
                // whose listener leads to the download settings screen.
                if (!DownloadManager.showMobileNetTip) {
                    DownloadManager.showMobileNetTip = true;
                    reason = 2;
                    state = 1;
                    AddParam param = new AddParam();
                    param.setBite(currentBite);
                    param.setM3u8Address(m3u8Address);
                    param.setReason(reason);
                    param.setState(state);
                    // Kept final so the dialog listener can turn this record into a CacheVideo for
                    // the settings screen.
                    final DbVideo vvdb = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);

                    if (vvdb != null) {
                        onCheckListener.onSuccess();
                        DialogUtil.showDialog(mContext, "添加成功，当前设置仅在Wi-Fi下缓存，如需缓存可到［设置］里开启",
                                "去开启", "仅Wi-Fi缓存", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                        Intent cacheIntent = new Intent(mContext, DownloadSettingActivity.class);
                                        CacheVideo cacheVideo = ToEntity.toCacheVideo(vvdb);
                                        // The extra is keyed by the CacheVideo class name, so the
                                        // receiving screen must read it under that same key.
                                        cacheIntent.putExtra(CacheVideo.class.getName(), cacheVideo);
                                        mContext.startActivity(cacheIntent);
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                });
                    } else {
                        onCheckListener.onFaiure();
                    }
                } else {    //加入到数据库，但不缓存
                    reason = 2;
                    state = 1;
                    AddParam param = new AddParam();
                    param.setBite(currentBite);
                    param.setM3u8Address(m3u8Address);
                    param.setReason(reason);
                    param.setState(state);
                    dbVideo = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);
                    if (dbVideo != null) {
                        MyToast.showToast(mContext, "添加成功，当前设置仅在Wi-Fi下缓存视频，如需缓存可到［设置］里开启");
                        onCheckListener.onSuccess();
                    } else {
                        onCheckListener.onFaiure();
                    }
                }
            } else if (NetUtil.isMobileNet(mContext) && allow.equals("on")) {   //允许非Wifi下，即手机流量下，进行缓存
                // First mobile add with the setting "on": the video is queued at once, and the
                // dialog asks whether to go on using mobile data.
                if (!DownloadManager.showDownloadTip) {
                    DownloadManager.showDownloadTip = true;
                    reason = 2;
                    state = 1;
                    AddParam param = new AddParam();
                    param.setBite(currentBite);
                    param.setM3u8Address(m3u8Address);
                    param.setReason(reason);
                    param.setState(state);
                    final DbVideo vvdb = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);
                    if (vvdb != null) {
                        DialogUtil.showDialog(mContext, "添加成功，非Wi-Fi网络缓存会消耗流量，是否继续", "继续", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                // Accepting sets mobileNetDownload, so later taps take the direct
                                // branch, and stores "on" under allow_mobile_download through
                                // SharedPreferencesUtils.
                                DownloadManager.mobileNetDownload = true;
                                SharedPreferencesUtils.getInstance(mContext).putString("allow_mobile_download", "on");

                                // updateStateToNoCache is called with 100, the reason used on the
                                // direct path, before this video's download service is started.
                                dbVideoDao.updateStateToNoCache(100);

                                final CacheVideo cacheVideo = ToEntity.toCacheVideo(vvdb);
                                // The queued record is turned into a CacheVideo so the download
                                // service can start on this video right away.
                                DownloadManager.getInstance(mContext).startDownloadService(cacheVideo);

                                // On this path onSuccess runs only here, so the tapped view stays
                                // disabled and no MessageEvent is posted until the user accepts.
                                onCheckListener.onSuccess();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    } else {
                        onCheckListener.onFaiure();
                    }
                } else {
                    // After the first such dialog, later mobile adds are queued with reason 2 and
                    // only a toast explains that mobile data will be used.
                    reason = 2;
                    state = 1;
                    AddParam param = new AddParam();
                    param.setBite(currentBite);
                    param.setM3u8Address(m3u8Address);
                    param.setReason(reason);
                    param.setState(state);
                    dbVideo = DownloadManager.getInstance(mContext).addQueue(dbColumns, item, param);
                    if (dbVideo != null) {
                        MyToast.showToast(mContext, "添加成功，非WI-FI网络缓存会消耗流量，如需继续缓存可到[离线缓存-我的缓存]中点击视频继续缓存");
                        onCheckListener.onSuccess();
                    } else {
                        onCheckListener.onFaiure();
                    }
                }
            }

        }

    }
}
