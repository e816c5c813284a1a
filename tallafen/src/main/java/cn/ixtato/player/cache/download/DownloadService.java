/*
 * Runs queued CacheVideo downloads through DownloadManager one at a time. It responds to start,
 * pause and queue intents and to network changes. mCacheVideo holds the video in progress. The
 * shared listener starts the next video on success and clears mCacheVideo on failure. Queue state
 * lives in DbVideoDao, and EventBus events tell the UI to refresh. The network observer is added
 * in onCreate and removed in onDestroy.
 */
package cn.ixtato.player.cache.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.evenbus.RefreshDataEvent;
import cn.ixtato.player.cache.evenbus.UpdateButtonText;
import cn.ixtato.player.cache.utils.StorageUtil;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.ObserverManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载队列里的CacheVideo
 */
public class DownloadService extends Service implements ObserverManager.OnNetChangedListener {
    /**
     * Created in onCreate, then used for queue lookups and bulk state updates.
     */
    private DbVideoDao dbVideoDao = null;
    /**
     * Values of the "type" int extra; a missing extra reads as 0, which matches no case.
     */
    public static final int ACTION_START = 1;
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_START_QUEUE= 3;
    public static final int ACTION_START_ALL= 4;


    public static final String ACTION_DOWNLOAD_FAILURE ="cn.ixtato.player.cache.download.downloadfailure";
    public static final String ACTION_DOWNLOAD_FINISH ="cn.ixtato.player.cache.download.downloadfinish";
    /**
     * DownloadThread broadcasts this once segment sizes are known.
     */
    public static final String ACTION_DOWNLOAD_UPDATE ="cn.ixtato.player.cache.download.updateprogress";
    /**
     * The video currently downloading, or null; cleared on failure, on pause and before each next
     * video is picked.
     */
    private CacheVideo mCacheVideo = null;
    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ObserverManager.getInstance().addNetObserver(this);
        dbVideoDao=new DbVideoDao();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted sticky service can receive a null intent; nothing is dispatched then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        int type = intent.getIntExtra("type",0);
        switch (type){
            case ACTION_START:
                Log.e(DownloadTag.TAG, "onStartCommand: ACTION_START");
                // Senders must put the video under the CacheVideo class name as key.
                mCacheVideo = (CacheVideo) intent.getSerializableExtra(CacheVideo.class.getName());
                if(mCacheVideo==null){
                    break;
                }
                // Setting state 2 before download makes startQueueDownload treat this video as
                // active and not start another.
                mCacheVideo.setState(2);
                DownloadManager.getInstance(getApplicationContext()).download(mCacheVideo,listener);
                break;
            case ACTION_PAUSE:
                Log.e(DownloadTag.TAG, "onStartCommand: ACTION_PAUSE");
                mCacheVideo= (CacheVideo) intent.getSerializableExtra(CacheVideo.class.getName());
                if(mCacheVideo!=null) {
                    DownloadManager.getInstance(getApplicationContext()).pause(mCacheVideo);
                }
                break;
            case ACTION_START_QUEUE:
                startQueueDownload();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }
    private void startQueueDownload() {
        // A queue request is ignored while the held video has state 2, so this path starts at most
        // one download.
        if(mCacheVideo==null||mCacheVideo.getState()!=2){
                mCacheVideo = getVideo();
                if(mCacheVideo==null){
                    return;
                }
                mCacheVideo.setState(2);
                DownloadManager.getInstance(getApplicationContext()).download(mCacheVideo,listener);
            LogUtil.e(DownloadTag.TAG,"startQueueDownload 开始下载啦啦啦");
        }
    }


    /**
     * Success moves the queue forward, failure only forgets the current video, and pause just
     * logs.
     */
    private OnMDownloadListener listener = new OnMDownloadListener() {
        @Override
        public void onSuccess(CacheVideo cachVideo) {
            downloadNext();
        }

        @Override
        public void onPause(CacheVideo cachVideo) {
            LogUtil.e(DownloadTag.TAG, " video onPause");
        }

        @Override
        public void onFailure(CacheVideo cachVideo) {
            mCacheVideo = null;
            LogUtil.e(DownloadTag.TAG, "video onFailure");
        }
    };

    /**
     * Synchronized, so two success callbacks cannot both pick and start a next video.
     */
    private synchronized void downloadNext(){
        mCacheVideo = null;
        LogUtil.e(DownloadTag.TAG,"开始下载下一个视频");
        CacheVideo nextVideo = getNexCacheVideo();
        // Only a video whose stop reason is 100 is continued automatically; the button-text event
        // is posted either way.
        if(nextVideo!=null&&nextVideo.getStopReason()==100){
                nextVideo.setState(2);
                mCacheVideo = nextVideo;
                DownloadManager.getInstance(getApplicationContext()).download(nextVideo,listener);
        }
        EventBus.getDefault().post(new UpdateButtonText());
    }

    //获取一个下载任务
    private CacheVideo getVideo(){
        CacheVideo tempCacheingVideo = dbVideoDao.isHaveCacheingVideo();
        if(tempCacheingVideo!=null){
            return tempCacheingVideo;
        }
        List<CacheVideo> videos=dbVideoDao.getNoCacheVideos();
        if(videos==null||videos.size()==0){
            return null;
        }
        for(CacheVideo item:videos){
            if(item.getState()==1){
                return item;
            }
        }
        return null;
    }

    private CacheVideo getNexCacheVideo() {
        return getVideo();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onNetChanged(boolean isNetOK, int netType) {
        // If StorageUtil disallows downloading, queued videos are marked 3 and the UI refreshed,
        // whatever the network type.
        if(!StorageUtil.getInstance().isAllowDownload(getApplicationContext())){
            dbVideoDao.updateStateToNoCache(3);
            EventBus.getDefault().post(new RefreshDataEvent());
            return ;
        }
            // Network types follow the inline comments; any other value does nothing.
            switch (netType){
                case 1://WiFi
                    //再次开启下载
                    mCacheVideo = null;
                    CacheVideo cacheVideo = dbVideoDao.isHaveCacheingVideo();
                    if(cacheVideo==null) {
                        if(dbVideoDao!=null){
                            // With nothing in progress, queued videos get 100 first so
                            // downloadNext keeps continuing after each success.
                            dbVideoDao.updateStateToNoCache(100);
                            startQueueDownload();
                            EventBus.getDefault().post(new RefreshDataEvent());
                        }
                    }else {
                        startQueueDownload();
                    }
                    break;
                case 16://移动网络
                    // The static DownloadManager flag decides whether mobile data behaves like
                    // WiFi.
                    if(DownloadManager.mobileNetDownload){
                        //再次开启下载
                        mCacheVideo = null;
                        CacheVideo cacheVideo2 = dbVideoDao.isHaveCacheingVideo();
                        if(cacheVideo2==null) {
                            if(dbVideoDao!=null){
                                dbVideoDao.updateStateToNoCache(100);
                                startQueueDownload();
                                EventBus.getDefault().post(new RefreshDataEvent());
                            }
                        }else {
                            startQueueDownload();
                        }
                    }else{//禁止流量下载
                        // The in-memory download is paused before the queue rows are marked.
                        pauseDownload();
                        dbVideoDao.updateStateToNoCache(2);
                        EventBus.getDefault().post(new RefreshDataEvent());
                    }
                    break;
                case 0://无网络
                    pauseDownload();
                    dbVideoDao.updateStateToNoCache(1);
                    EventBus.getDefault().post(new RefreshDataEvent());
                    break;
            }
    }

    @Override
    public void onDestroy() {
        LogUtil.e(DownloadTag.TAG,"服务 onDestroy");
        ObserverManager.getInstance().removeNetObserver(this);
        // Rows are marked 100 before the current video is paused.
        dbVideoDao.updateStateToNoCache(100);
        pauseDownload();
        super.onDestroy();
    }

    private void pauseDownload(){
        if(mCacheVideo!= null) {
            // State 1 means startQueueDownload's state check no longer sees this video as active.
            mCacheVideo.setState(1);
            DownloadManager.getInstance(getApplicationContext()).pause(mCacheVideo);
            mCacheVideo = null;
        }
    }
}
