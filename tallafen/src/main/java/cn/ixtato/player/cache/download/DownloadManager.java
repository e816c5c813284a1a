/*
 * Runs one shared downloader that queues videos, checks storage and network before each download,
 * and turns HLS playlists into a list of segments for each video. A download starts in
 * download(CacheVideo, listener). If the video has no stored download URL, the private
 * download(int, String) first resolves the bitrate playlist from the main m3u8. downloadFile then
 * fetches that playlist and parses its segments, and startTask measures the total length on the
 * thread pool before DownloadTask transfers the files. The current video and listener sit in
 * fields that every asynchronous callback reads, so a later download call replaces them for all
 * callbacks still pending.
 */
package cn.ixtato.player.cache.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.player.cache.db.DbColumn;
import cn.ixtato.player.cache.db.DbTs;
import cn.ixtato.player.cache.db.DbTsDao;
import cn.ixtato.player.cache.db.DbVideo;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.entity.AddParam;
import cn.ixtato.player.cache.entity.CacheTs;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.entity.ToEntity;
import cn.ixtato.player.cache.evenbus.RefreshDataEvent;
import cn.ixtato.player.cache.evenbus.UpdateButtonText;
import cn.ixtato.player.cache.listeners.OnDownloadListener;
import cn.ixtato.player.cache.parse.ParseFile;
import cn.ixtato.player.cache.utils.FileSizeUtil;
import cn.ixtato.player.cache.utils.StorageUtil;
import cn.ixtato.player.p2p.engine.ThreadPool;
import cn.ixtato.player.util.VdnEncrypt;
import cn.tallafen.entity.ColumnInfo;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DownloadManager{
    private Context mContext;
    /**
     * This is only the starting value on external storage. The constructor overwrites it with a
     * folder under the app's internal files directory, so once an instance exists, both local path
     * building and isInDownloadPath use the internal path.
     */
    public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/downloads/tallafen";
    /**
     * These are process-wide UI tip flags. Of the eleven, this class reads only mobileNetDownload,
     * and setDefaultValue resets them all to false.
     */
    public static boolean showMobileNetTip = false;
    public static boolean showDownloadTip = false;
    public static boolean isShowedNetTip = false;
    public static boolean showNoSpaceTip = false;
    public static boolean showProgressMobileNetTip = false;
    public static boolean showProgressDownloadTip = false;
    public static boolean isShowedProgressNetTip = false;
    public static boolean showProgressNoSpaceTip = false;
    /**
     * When true, downloadCheck skips the network check entirely, and addQueue and
     * startDownloadForMainActivity also accept a mobile connection. When false, only Wi-Fi lets
     * the queue start.
     */
    public static boolean mobileNetDownload = false;
    public static boolean showPlayMobileNetTip = false;
    public static boolean showPlayDownloadTip = false;
    /**
     * Listener and video of the current download. download() sets them, and every playlist, length
     * and failure callback reads them.
     */
    private OnMDownloadListener mDownloadListener;
    private CacheVideo mCacheVideo;

    private DbTsDao dbTsDao;
    private DbVideoDao dbVideoDao;
    private static DownloadManager downloadManager;

    /**
     * Creates the single instance lazily under the class lock. The Context from the first call is
     * kept for the life of the process, and the Context passed on later calls is ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context);
        }
        return downloadManager;
    }

    private DownloadManager(Context context) {
        this.mContext = context;
        this.dbTsDao = new DbTsDao();
        this.dbVideoDao = new DbVideoDao();
        DOWNLOAD_PATH = mContext.getFilesDir().getAbsolutePath() + "/downloads";
    }


    /**
     * Because mobileNetDownload is reset too, mobile-data downloads stay disallowed until
     * something sets that flag again.
     */
    public void setDefaultValue(){
        showMobileNetTip = false;
        showDownloadTip = false;
        isShowedNetTip = false;
        showNoSpaceTip = false;
        showProgressMobileNetTip = false;
        showProgressDownloadTip = false;
        isShowedProgressNetTip = false;
        showProgressNoSpaceTip = false;
        mobileNetDownload = false;
        showPlayMobileNetTip = false;
        showPlayDownloadTip = false;
    }

    /**
     * 添加到队列
     * @param dbColumn
     * @param videoInfo
     * @param addParam
     * @return
     */
    public DbVideo addQueue(DbColumn dbColumn, ColumnInfo.VideoInfo videoInfo, AddParam addParam) {
        // Saves the video row first. The queue service starts only when nothing is caching,
        // storage allows downloads, and the device is on Wi-Fi or on mobile with mobileNetDownload
        // set. Any exception returns null.
        try {

            DbVideo video = dbVideoDao.saveDbVideo(dbColumn, videoInfo, addParam.getBite(),
                    addParam.getM3u8Address(), addParam.getReason(), addParam.getState());
            if(video!=null){

                // A non-null result means another video is already downloading, so the saved row
                // simply waits in the queue.
                if(dbVideoDao.isHaveCacheingVideo()==null){
                    LogUtil.e("Download","addQueue 没有正在缓存的数据");
                    if (StorageUtil.getInstance().isAllowDownload(mContext)){
                        if(NetUtil.isWifiNet(mContext)||(NetUtil.isMobileNet(mContext)&&mobileNetDownload)){
                            LogUtil.e("Download","addQueue startQueueService ");
                            // 有网和可下载状态下
                            startQueueService();
                        }
                    }
                }else{
                    LogUtil.e("Download","addQueue 有有正在缓存的数据");
                }
            }

            return video;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Storage refusal writes code 3 to the waiting rows and returns false. Unless mobile download
     * is enabled, the code then becomes 1 without a connection, 2 on mobile, or 100 otherwise. For
     * example, on Wi-Fi with the flag off the rows get 100 and true is returned. The cacheVideo
     * argument is not read.
     */
    public boolean downloadCheck(CacheVideo cacheVideo){
        if (!StorageUtil.getInstance().isAllowDownload(mContext)){
            dbVideoDao.updateStateToNoCache(3);
            return false;
        }
        if(!mobileNetDownload){
            int state = 100;
            if (!NetUtil.isNetConnect(mContext)) {
                state = 1;
            }else if(NetUtil.isMobileNet(mContext)){
                state = 2;
            }
            dbVideoDao.updateStateToNoCache(state);
            if(state!=100){
                return false;
            }
        }
        return true;
    }


    /**
     * Synchronized so two callers cannot interleave setting mCacheVideo and mDownloadListener. The
     * network work that follows runs asynchronously, after the lock is released.
     */
    public synchronized void download(CacheVideo cacheVideo, OnMDownloadListener downloadListener){
        // Clears the retry counter that isAllowDownload's failure callback consults.
        error = 0;
        // A null video, null listener or empty main m3u8 address stops here, before any database
        // write.
        if(cacheVideo==null||downloadListener==null||TextUtils.isEmpty(cacheVideo.getMainM3u8Address())){
            LogUtil.e("Download","下载视频不能为null");
            return;
        }
        if(!downloadCheck(cacheVideo)){
            return;
        }
        mCacheVideo = cacheVideo;
        mDownloadListener = downloadListener;
        // Writes state 2 for this video, then broadcasts a zero-speed progress update and a button
        // refresh, all before any network request.
        dbVideoDao.updateState(cacheVideo.getId(),2);
        updateProgress(cacheVideo, 0);
        EventBus.getDefault().post(new UpdateButtonText());
        String downloadUrl = mCacheVideo.getDownloadUrl();
        // The stored segments are used only on the last branch, when a download URL exists and the
        // file size is non-zero.
        List<DbTs> dbTsList = dbTsDao.getAllTs(mCacheVideo.getId());
        // With no download URL the bitrate playlist was never resolved, so it is resolved from the
        // main m3u8 first.
        if(TextUtils.isEmpty(downloadUrl)){
            int bite = mCacheVideo.getBite();
            download(bite, cacheVideo.getMainM3u8Address());
        }else{
            // A known URL with a zero size or no saved segments means the segment list must be
            // fetched again. Otherwise the saved segments go straight to DownloadTask.
            if(mCacheVideo.getFileSize()==0||dbTsList==null||dbTsList.size()==0){
                downloadFile(mCacheVideo.getDownloadUrl());
            }else{
                List<CacheTs> cacheTsLIst = ToEntity.toCacheTsList(dbTsList);
                mCacheVideo.setTsList(cacheTsLIst);
                Log.e("cxfTag","DownloadManager： " + mCacheVideo.getVideoTitle() + "," + mCacheVideo.getState() + "," + mCacheVideo.getDownloadUrl());
                new DownloadTask(mContext,mCacheVideo,mDownloadListener).download();
            }
        }

    }

    /**
     * Counts failed info requests so isAllowDownload retries at most once. Only download() resets
     * it to 0, so the retry becomes available again only after a download call.
     */
    private int error = 0;
    /**
     * Builds the info URL from the id, passes it through VdnEncrypt and requests it. The listener
     * gets onAllow with hls_url, or onNoAllow when ack is no, public is 0, parsing throws, or the
     * request fails twice. An empty id or null listener returns with no callback.
     */
    public void isAllowDownload(String videoPlayID, OnDownloadListener onDownloadListener) {
        if(TextUtils.isEmpty(videoPlayID)||onDownloadListener==null){
            return;
        }
        String mainM3u8Address = getVodUrl(mContext, videoPlayID);
        mainM3u8Address = VdnEncrypt.VdnEncrypt(mContext, mainM3u8Address);
        getVodHlsUrl(mainM3u8Address, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String result) {
                LogUtil.e("Download", "getVodHlsUrl onRequestSuccess");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when ack is missing, which ends in the catch and reports
                    // onNoAllow.
                    if (jsonObject.getString("ack").equals("no")) {
                        LogUtil.e("Download", "getVodHlsUrl 视频由于版权原因，无法缓存");
                        MyToast.showToast(mContext,"视频由于版权原因，无法缓存");
                        onDownloadListener.onNoAllow();
                        return;
                    }
                    // A missing public field defaults to 1, so only an explicit 0 blocks caching.
                    if (jsonObject.optString("public", "1").equals("0")) {
                        LogUtil.e("Download", "getVodHlsUrl 视频由于版权原因，无法缓存");
                        MyToast.showToast(mContext,"视频由于版权原因，无法缓存");
                        onDownloadListener.onNoAllow();
                        return;
                    }
                    // optString gives an empty string when hls_url is absent, and that empty value
                    // is still passed to onAllow.
                    String m3u8MainAddress = jsonObject.optString("hls_url");
                    onDownloadListener.onAllow(m3u8MainAddress);
                } catch (Exception e) {
                    LogUtil.e("Download", "getVodHlsUrl 解析异常");
                    e.printStackTrace();
                    onDownloadListener.onNoAllow();
                }
            }

            @Override
            public void onRequestFailure(Exception e) {
                LogUtil.e("Download", "getVodHlsUrl onRequestFailure");
                e.printStackTrace();
                // Retries the request once, then reports the request as not allowed.
                if(DownloadManager.this.error==0){
                    DownloadManager.this.error = DownloadManager.this.error+1;
                    isAllowDownload(videoPlayID,onDownloadListener);
                }else{
                    onDownloadListener.onNoAllow();
                }
            }
        });

    }
    /**
     * 根据码率和主m3u8地址下载视频
     * @param bite
     * @param mainM3u8Url
     */
    private void download(final int bite, final String mainM3u8Url) {
        // Fetches the main m3u8, picks the variant matching bite, and derives both the remote
        // playlist URL and a local path under DOWNLOAD_PATH from that variant's address.
        NetRequestUtils.getInstance().requestGet(mainM3u8Url, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String result) {
                // The bitrate is passed as text. An empty result means no variant matches, and the
                // listener gets onFailure.
                String biteAddress = ParseFile.getBiteAddress(bite + "", result);
                if (TextUtils.isEmpty(biteAddress)) {
                    LogUtil.e("Download", "该视频没有码率");
                    mDownloadListener.onFailure(mCacheVideo);
                    return;
                }
                String serverAddress = ParseFile.parseServerAddress(mainM3u8Url);
                String downloadUrl = ParseFile.parseDownloadAddress(mainM3u8Url, biteAddress, serverAddress);
                mCacheVideo.setDownloadUrl(downloadUrl);
                // Plain concatenation: a biteAddress of /a/b.m3u8 gives DOWNLOAD_PATH/a/b.m3u8. A
                // value without a leading slash yields a sibling path such as downloadsb.m3u8,
                // which isInDownloadPath rejects.
                String localUrl = DOWNLOAD_PATH + biteAddress;
                // On rejection, mCacheVideo already holds the new download URL, but the database
                // update and the playlist fetch below are not reached.
                if (!isInDownloadPath(localUrl)) {
                    LogUtil.e("Download", "码率地址不在下载目录内");
                    return;
                }
                mCacheVideo.setLocalUrl(localUrl);
                //更新videoID对应的downloadurl
                dbVideoDao.updateUrL(mCacheVideo.getId(), downloadUrl, localUrl);
                //实现下载
                downloadFile(downloadUrl);
            }

            @Override
            public void onRequestFailure(Exception e) {
                LogUtil.e("Download", "mainM3u8Url onRequestFailure");
                mDownloadListener.onFailure(mCacheVideo);
            }
        });
    }

    /**
     * Resolves both paths canonically, which removes .. segments, and accepts only a target
     * strictly inside the base. For example, with base /d, the target /d/../e becomes /e and
     * fails. The base itself also fails because of the appended separator. An IOException counts
     * as outside.
     */
    private static boolean isInDownloadPath(String localUrl) {
        try {
            String base = new File(DOWNLOAD_PATH).getCanonicalPath();
            String target = new File(localUrl).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 根据码率地址下载ts文件的url地址
     *
     * @param downloadUrl
     */
    private void downloadFile(final String downloadUrl) {
        // An empty URL returns without calling the listener. Otherwise the bitrate playlist is
        // fetched, its segments are parsed relative to the playlist's server address, the video's
        // segment list is replaced, and startTask takes over.
        if(TextUtils.isEmpty(downloadUrl)){
            return;
        }
        NetRequestUtils.getInstance().requestGet(downloadUrl, new NetRequestUtils.NetRequestCallback() {
            @Override
            public void onRequestSuccess(String result) {
                String tsServerAddress = ParseFile.parseTsServerAddress(downloadUrl);
                LogUtil.e("Download", "parseTsServerAddress=" + tsServerAddress);
                List<CacheTs> tsDatas = ParseFile.parseTs(tsServerAddress, result);
                mCacheVideo.setTsList(tsDatas);
                startTask();
            }

            @Override
            public void onRequestFailure(Exception e) {
                LogUtil.e("Download", "downloadUrl onRequestFailure");
                mDownloadListener.onFailure(mCacheVideo);
            }
        });
    }

    /**
     * Puts the playlist itself at index 0 of the segment list, so it is fetched along with the
     * segments. The file name is the last path component of the URL.
     */
    private void startTask(){
        CacheTs m3u8 = new CacheTs();
        m3u8.setUrl(mCacheVideo.getDownloadUrl());
        m3u8.setFileName(getFileName(mCacheVideo.getDownloadUrl()));
        mCacheVideo.getTsList().add(0, m3u8);
        // DownloadThread runs on the shared pool to measure the total length. On success the size
        // is stored on mCacheVideo and a DownloadTask does the transfer; on error the listener
        // gets onFailure.
        ThreadPool.getInstance().execute(new DownloadThread(mContext,mCacheVideo,new OnMDLengthListener() {
            @Override
            public void onSuccess(long length) {
                String filesize = FileSizeUtil.getInstance().FormetFileSize(length);
                LogUtil.e("Download", "文件大小filesize=" + filesize);
                mCacheVideo.setFileSize(length);
                new DownloadTask(mContext, mCacheVideo, mDownloadListener).download();
            }

            @Override
            public void onError() {
                mDownloadListener.onFailure(mCacheVideo);
            }
        }));
    }

    /**
     * 根据下载地址获取下载ts文件名称
     *
     * @param url
     * @return
     */
    private String getFileName(String url) {
        // Keeps everything after the last slash, so a/b/index.m3u8 gives index.m3u8. A string with
        // no slash comes back whole, because lastIndexOf returns -1 and the substring starts at 0.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 获取获取主m3u8的地址
     *
     * @param vId
     * @return
     */
    private static String getVodUrl(Context context, String vId) {
        // A non-empty value stored under getHttpVideoInfo in shared preferences replaces this
        // built-in base. The id is appended unchanged.
        String weburl = "http://vdn.apps.ixtato.cn/api/getHttpVideoInfo.do?pid=";
        String vodUrl = SharedPreferencesUtils.getInstance(context.getApplicationContext()).getString(
                "getHttpVideoInfo");
        if (!TextUtils.isEmpty(vodUrl)) {
            weburl = vodUrl;
        }
        return weburl + vId;
    }

    /**
     * 获取主M3u8Url
     *
     * @param vodUrl
     * @param callback
     */
    private void getVodHlsUrl(String vodUrl, NetRequestUtils.NetRequestCallback callback) {
        NetRequestUtils.getInstance().requestGet(vodUrl, callback);
    }


    /**
     * Checks storage, then connection, then mobile permission. The first failure writes code 3, 1
     * or 2 to the waiting rows and posts RefreshDataEvent. When downloading is allowed it writes
     * 100, posts the event, and starts the queue service only if nothing is caching.
     */
    public void startDownloadForMainActivity(){
        if (!StorageUtil.getInstance().isAllowDownload(mContext)){
            dbVideoDao.updateStateToNoCache(3);
            EventBus.getDefault().post(new RefreshDataEvent());
            return;
        }
        if (!NetUtil.isNetConnect(mContext)) {
            dbVideoDao.updateStateToNoCache(1);
            EventBus.getDefault().post(new RefreshDataEvent());
            return;
        }
        if(NetUtil.isMobileNet(mContext)){
            if(!mobileNetDownload){
                LogUtil.e("Download", "移动网络不允许下载");
                dbVideoDao.updateStateToNoCache(2);
                EventBus.getDefault().post(new RefreshDataEvent());
                return;
            }
        }
        // Reaching here means a connection exists and mobile use is allowed or not in play. A
        // connection that NetUtil reports as neither Wi-Fi nor mobile falls through with no update
        // or event.
        if(NetUtil.isWifiNet(mContext)||(mobileNetDownload&&NetUtil.isMobileNet(mContext))){
            LogUtil.e("Download", "允许下载");
            dbVideoDao.updateStateToNoCache(100);
            EventBus.getDefault().post(new RefreshDataEvent());
            if(dbVideoDao.isHaveCacheingVideo() == null){
                startQueueService();
            }
        }
    }


    /**
     * Does the same as startDownloadForMainActivity, except that it skips every state update while
     * a video is caching.
     */
    public void startDownload(){

        CacheVideo video = dbVideoDao.isHaveCacheingVideo();
        if (video != null) {// 有正在下载的任务暂时不执行
            LogUtil.e("Download","startDownload 有正在下载的video");
            return;
        }
        startDownloadForMainActivity();
    }

    /**
     * Type 3 carries no video. startDownloadService sends type 1 with the video attached, and
     * pauseDownloadService sends type 2 with the video to pause.
     */
    public void startQueueService(){
        Intent service = new Intent(mContext,DownloadService.class);
        service.putExtra("type",3);
        mContext.startService(service);
    }

    public void startDownloadService(CacheVideo cacheVideo){
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("type", 1);
        intent.putExtra(CacheVideo.class.getName(), cacheVideo);
        mContext.startService(intent);
    }

    /**
     * Writes the passed state to the database. If it is the video being downloaded, matched by
     * videoID, the state is copied onto mCacheVideo, the same object handed to DownloadTask and
     * DownloadThread.
     */
    public void pause(CacheVideo pauseVideo){
        Log.e("cxfTag", "clickpause:当前状态： " + pauseVideo.getState() + ",thread：" + Thread.currentThread().getName() + "," + pauseVideo.getVideoTitle() + pauseVideo.getDownloadUrl());
        dbVideoDao.updateState(pauseVideo.getId(), pauseVideo.getState());
        if (mCacheVideo != null && pauseVideo != null){
            if(mCacheVideo.getVideoID().equals(pauseVideo.getVideoID())){
                mCacheVideo.setState(pauseVideo.getState());
            }
        }
    }

    public void pauseDownloadService(CacheVideo pauseVideo){
        Intent intent = new Intent(mContext,DownloadService.class);
        intent.putExtra("type",2);
        intent.putExtra(CacheVideo.class.getName(), pauseVideo);
        mContext.startService(intent);
    }

    /**
     * Sets the speed on the video itself, then broadcasts the video under the updateprogress
     * action that DownloadReceiver forwards.
     */
    public void updateProgress(CacheVideo cacheVideo, int downloadSpeed){
        cacheVideo.setSpeed(downloadSpeed);
        Intent intent = new Intent("cn.ixtato.player.cache.download.updateprogress");
        intent.putExtra(CacheVideo.class.getName(),cacheVideo);
        mContext.sendBroadcast(intent);
    }

    public void stopDownloadService(){
        Intent service = new Intent(mContext,DownloadService.class);
        mContext.stopService(service);
    }
}
