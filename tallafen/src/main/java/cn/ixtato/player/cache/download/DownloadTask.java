/*
 * Downloads every ts segment of one cached video in list order on a pool thread, and can resume a
 * segment part way through. download() rejects an empty segment list, then hands a
 * DownloadDataThread to ThreadPool; that runnable walks the segments and stops on a pause, when
 * StorageUtil disallows downloading, on an incomplete segment record, or on a failed segment. Each
 * segment is fetched by downloadVideo with an HTTP Range request that starts at the offset stored
 * in a DbThreadInfo row, and is written through a RandomAccessFile. Byte progress builds up in the
 * shared CacheVideo and is sent out as broadcasts, while the listener gets onSuccess, onFailure or
 * onPause.
 */
package cn.ixtato.player.cache.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.ixtato.player.cache.db.DbThreadInfo;
import cn.ixtato.player.cache.db.DbThreadInfoDao;
import cn.ixtato.player.cache.db.DbTsDao;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.entity.CacheTs;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.evenbus.MessageEvent;
import cn.ixtato.player.cache.evenbus.RefreshDataEvent;
import cn.ixtato.player.cache.parse.ParseFile;
import cn.ixtato.player.cache.utils.FileSizeUtil;
import cn.ixtato.player.cache.utils.StorageUtil;
import cn.ixtato.player.p2p.engine.ThreadPool;
import cn.tallafen.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 视频ts下载
 */
public class DownloadTask {

    private static final String TAG = "Download";

    private DbTsDao dbTsDao;
    private DbThreadInfoDao dbThreadInfoDao;
    private DbVideoDao dbVideoDao;
    private OnMDownloadListener mDownloadListener;
    private CacheVideo mCacheVideo;
    private Context mContext;
    /**
     * Read once in the constructor; the loop walks it in order and its size is the target that
     * count must reach for success.
     */
    private List<CacheTs> datas;
    /**
     * Counts segments for which downloadVideo returned true; it is only incremented, never reset,
     * and is compared with datas.size() after the loop.
     */
    int count = 0;

    public DownloadTask(Context context, CacheVideo cacheVideo, OnMDownloadListener onMDownloadListener) {
        this.mContext = context;
        this.mCacheVideo = cacheVideo;
        this.datas = mCacheVideo.getTsList();
        this.mDownloadListener = onMDownloadListener;
        this.dbThreadInfoDao = new DbThreadInfoDao();
        this.dbVideoDao = new DbVideoDao();
        this.dbTsDao = new DbTsDao();
    }

    /**
     * An empty segment list fails at once on the calling thread with a broadcast plus onFailure;
     * otherwise the work runs on the pool and this method returns immediately.
     */
    public void download() {
        if (datas.size() == 0) {
            //判断视频ts size >0
            sendFailureBroadcast();
            LogUtil.e(TAG, "视频下载失败 datas.size() == 0 ");
            mDownloadListener.onFailure(mCacheVideo);
            return;
        }
        LogUtil.e(TAG, "视频下载开始共：" + datas.size() + "个文件");
        ThreadPool.getInstance().execute(new DownloadDataThread());
    }

    //执行线程下载
    class DownloadDataThread implements Runnable {
        /**
         * The lock is on this runnable instance, and download creates a new one on each call, so
         * two download calls on one task are not serialized by it.
         */
        @Override
        public synchronized void run() {
            for (CacheTs cacheTs : datas) {
                String url = cacheTs.getUrl();
                long size = cacheTs.getFileSize();
                // An incomplete segment record stops the loop with no callback here; count then
                // falls short, so the check after the loop reports failure unless the video is
                // paused.
                if (size <= 0 || TextUtils.isEmpty(url)
                        || TextUtils.isEmpty(cacheTs.getFileName())) {
                    break;
                }
                Log.e("cxfTag", "DataThread：" + mCacheVideo.getState()
                        + "-thread:" + Thread.currentThread().getName()
                        + "-" + mCacheVideo.getVideoTitle()
                        + mCacheVideo.getDownloadUrl());

                // When the pause flag is already set, the loop stops, and the check after the loop
                // skips failure reporting because isPause is still true.
                boolean isPause = mCacheVideo.isPause();
                if (isPause){
                    //暂停了
                    Log.e("cxfTag", DownloadDataThread.class.getName()
                            + "DataThread：暂停了");
                    break;
                }

                // When storage disallows downloading, updateStateToNoCache(3) is written and a
                // RefreshDataEvent is posted; count stays short, so failure is reported afterwards
                // unless paused.
                if (!StorageUtil.getInstance().isAllowDownload(mContext)) {
                    dbVideoDao.updateStateToNoCache(3);
                    EventBus.getDefault().post(new RefreshDataEvent());
                    break;
                }
                // False covers both errors and a pause noticed mid-segment; in the pause case
                // downloadVideo has already called onPause, so the flag is checked before
                // reporting failure.
                boolean isSuccess = downloadVideo(cacheTs);
                if (!isSuccess) {
                    if (mCacheVideo.isPause()) break;
                    // After this break the check after the loop also finds count short and not
                    // paused, so it sends the failure broadcast and onFailure again.
                    sendFailureBroadcast();
                    LogUtil.e(TAG, "视频下载失败1 "  );
                    mDownloadListener.onFailure(mCacheVideo);
                    break;
                }
                count++;
            }
            //存储子线程中已完成部分的进度
            dbVideoDao.updateFinishSize(mCacheVideo.getId(), mCacheVideo.getFinishSize());
            //所有ts文件都下载成功
            if (count == datas.size()) {
                // Reached only when every segment returned true; finish size is set to the full
                // file size so the final progress broadcast, sent with speed 0, shows completion.
                LogUtil.e(TAG, "视频下载完成" + " :保存路径：" + DownloadManager.DOWNLOAD_PATH);
                mCacheVideo.setFinishSize(mCacheVideo.getFileSize());
                updateProgress(mCacheVideo, 0);
                LogUtil.e(TAG, "视频下载完成更新下进度" );
                try {
                    // Leaves a 500 ms gap between the final progress broadcast and the finish
                    // broadcast; an interrupt only cuts the wait short.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                downloadFinish();
                EventBus.getDefault().post(new MessageEvent());
                mDownloadListener.onSuccess(mCacheVideo);
            } else if (!mCacheVideo.isPause()) {
                // A paused download gets no failure report because onPause was already sent from
                // inside downloadVideo or saveDataForExit.
                sendFailureBroadcast();
                LogUtil.e(TAG, "视频下载失败2 "  );
                mDownloadListener.onFailure(mCacheVideo);
            }
        }
    }

    /**
     * 下载ts
     */
    private boolean downloadVideo(CacheTs mCacheTs) {
        // Returns true only when a segment finished and its DbThreadInfo row was deleted, or when
        // a 416 arrives for a row whose start equals end; pause, exceptions, other status codes
        // and close failures all give false.
        URL url;
        HttpURLConnection connection = null;
        RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;
        DbThreadInfo dbThreadInfo = null;
        // finish tracks bytes for the whole video and tsFinish tracks the offset inside this
        // segment; they are declared outside try so the catch block can save them.
        long finish = 0;
        long tsFinish = 0;
        int speedTemp = 0;
        try {
            url = new URL(mCacheTs.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            // A stalled connect or read throws after 3 seconds; the catch block then saves
            // tsFinish as the resume offset.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setRequestMethod("GET");
            //查询数据,判断是否下载过
            dbThreadInfo = dbThreadInfoDao.getThreadInfo(mCacheTs.getUrl());
            // The resume row is looked up by segment URL; a new row stores the expected size as
            // end, and if it cannot be saved the segment fails before any request.
            if (dbThreadInfo == null) {
                //该线程是第一次下载,存储数据库，用做断点续传
                dbThreadInfo = new DbThreadInfo();
                dbThreadInfo.setUrl(mCacheTs.getUrl());
                dbThreadInfo.setEnd(mCacheTs.getFileSize());
                if (!dbThreadInfo.save()) {
                    return false;
                }
            }
            //设置下载位置
            long start = dbThreadInfo.getStart();
            // For example, start 1000 and end 5000 send "bytes=1000-5000".
            connection.setRequestProperty("Range", "bytes=" + start + "-" + dbThreadInfo.getEnd());
            //设置文件写入位置
            File file = new File(DownloadManager.DOWNLOAD_PATH + ParseFile.getDir(mCacheTs.getUrl()) + mCacheTs.getFileName());
            // Canonical paths are compared, so a file name with ".." segments that resolves
            // outside DOWNLOAD_PATH is refused.
            if (!isInsideDownloadDir(file)) {
                LogUtil.e(TAG, "download ts path invalid: " + mCacheTs.getFileName());
                return false;
            }

            if (!file.exists()) file.createNewFile();

            // Mode "rwd" writes content to storage on each write; seeking to start places resumed
            // bytes after those already stored.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            randomAccessFile.seek(start);
            finish += mCacheVideo.getFinishSize();
            tsFinish = start;
            LogUtil.e(TAG, "download ts" + mCacheTs.getFileName() + "开始下载数: " + start);

            // The request is sent here; 3-second timeouts apply to it.
            int code = connection.getResponseCode();
            //如果查看视频进度返回416
            if (code == 416) {
                //已经下载成功过了
                if (dbThreadInfo.getStart() == dbThreadInfo.getEnd()) {
                    // The stored offset already reached end, so both records are deleted and the
                    // segment counts as done; a 416 with start below end falls to the else branch
                    // and fails.
                    dbTsDao.delete(mCacheTs.getId());
                    dbThreadInfoDao.delete(dbThreadInfo.getId());
                    LogUtil.e(TAG, "下载完成:url= " + mCacheTs.getFileName() + " ;文件大小=" + FileSizeUtil.getInstance().FormetFileSize(finish));
                    return true;
                }
            }
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                // A 200 means the whole file came back despite Range, so writing restarts at 0 and
                // the stored start is removed from both counters: start 1000 with video finish
                // 8000 gives finish 7000 and tsFinish 0.
                if (code == HttpURLConnection.HTTP_OK && start > 0) {
                    randomAccessFile.seek(0);
                    finish -= start;
                    tsFinish = 0;
                }
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[2048];
                int len;
                int progress = 0;
                long time = System.currentTimeMillis();
                while ((len = inputStream.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, len);
                    finish += len;
                    tsFinish += len;
                    // Every chunk updates the shared CacheVideo, which is what pause saving and
                    // progress broadcasts read.
                    mCacheVideo.setFinishSize(finish);
                    progress += len;
                    long currentTime = System.currentTimeMillis();
                    int usedTime = (int) (currentTime - time);
                    // Speed is bytes divided by whole seconds, with a floor of 1: 300000 bytes in
                    // 750 ms gives second 0, then 1, so speed 300000; 1600 ms gives second 1.
                    if (usedTime >= 500) {
                        int second = usedTime / 1000;
                        if (second == 0) {
                            second = 1;
                        }
                        int speed = progress / second;
                        time = System.currentTimeMillis();
                        progress = 0;
                        speedTemp = speed;
                        LogUtil.e(TAG, "下载进度 finish= " + FileSizeUtil.getInstance().FormetFileSize(finish));
                        LogUtil.e(TAG, "下载速度= " + speed + "kb/s");
                        if (speed > 0) {
                            updateProgress(mCacheVideo, speed);
                        }

                    }
                    // The pause flag is checked after each 2048-byte chunk; the offset reached is
                    // stored as the next Range start, the video row is saved, and onPause is sent
                    // before returning false.
                    if (mCacheVideo.isPause()) {
                        //保存到数据库
                        dbThreadInfo.setStart(tsFinish);
                        LogUtil.e(TAG, "download ts" + mCacheTs.getFileName() + "完成下载数: " + tsFinish);
                        dbThreadInfoDao.update(dbThreadInfo.getId(), tsFinish);
                        //同时要暂停视频的下载状态
                        dbVideoDao.update(mCacheVideo.getId(), mCacheVideo);
                        mDownloadListener.onPause(mCacheVideo);
                        LogUtil.e(TAG, "download isPause: " + finish);
                        updateProgress(mCacheVideo, speedTemp);
                        return false;
                    }
                }

                // Skipped when no 500 ms interval has passed during this segment, since speedTemp
                // is then still 0.
                if (speedTemp > 0) {
                    LogUtil.e(TAG, "每个ts下载完更新下进度" );
                    updateProgress(mCacheVideo, speedTemp);
                }

                //下载完成删除数据库信息
                dbTsDao.delete(mCacheTs.getId());
                // Only a successful delete of the resume row yields true; otherwise control
                // reaches the final return false.
                boolean delete = dbThreadInfoDao.delete(dbThreadInfo.getId());
                LogUtil.e(TAG, "下载完成:url= " + mCacheTs.getFileName() + " ;文件大小=" + FileSizeUtil.getInstance().FormetFileSize(finish));
                if (delete) {
                    //下载完成
                    return true;
                }

            } else {
                // Any status other than 200, 206, or a 416 that counts as complete lands here.
                return false;
            }

        } catch (Exception e) {
            // After an exception the progress is saved if a resume row exists, and false is
            // returned; run reports failure unless the pause flag is set.
            e.printStackTrace();
            LogUtil.e(TAG, "DownloadDataThread: 异常=" + e.getMessage());
            LogUtil.e(TAG, "DownloadDataThread: 异常 url=" + mCacheTs.getUrl());
            //异常时保存数据
            if (dbThreadInfo != null) saveDataForExit(mCacheTs, dbThreadInfo, finish, tsFinish, speedTemp);
        } finally {
            LogUtil.e(TAG, "finally文件大小=" + FileSizeUtil.getInstance().FormetFileSize(finish));
            // A return inside finally replaces any earlier return, so a close failure turns even a
            // completed segment into false.
            try {
                if (connection != null) connection.disconnect();
                if (randomAccessFile != null) randomAccessFile.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e(TAG, "DownloadDataThread: 异常url=" + mCacheTs.getUrl());
                //关闭失败时按下载失败处理
                return false;
            }
        }
        return false;
    }


    /**
     * 判断文件是否位于下载目录内
     */
    private static boolean isInsideDownloadDir(File file) throws IOException {
        // getCanonicalPath can throw IOException, which downloadVideo's catch handles.
        String base = new File(DownloadManager.DOWNLOAD_PATH).getCanonicalPath();
        // Adding the separator stops a sibling such as "/data/dl2/x" from matching base
        // "/data/dl"; the base directory itself also fails the test.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    /**
     * 保存退出下载时的数据
     */
    private void saveDataForExit(CacheTs cacheTs, DbThreadInfo dbThreadInfo, long finish, long tsFinish, int speedTemp) {
        //保存到数据库
        dbThreadInfo.setStart(tsFinish);
        LogUtil.e(TAG, "download ts" + cacheTs.getFileName() + "完成下载数: " + tsFinish);
        // Same steps as the pause branch in the read loop: tsFinish becomes the next Range start,
        // the video row is saved, onPause is sent, and progress goes out with the last measured
        // speed.
        dbThreadInfoDao.update(dbThreadInfo.getId(), tsFinish);
        //同时要暂停视频的下载状态
        dbVideoDao.update(mCacheVideo.getId(), mCacheVideo);
        mDownloadListener.onPause(mCacheVideo);
        LogUtil.e(TAG, "download isPause: " + finish);
        updateProgress(mCacheVideo, speedTemp);
    }

    /**
     * 更新下载进度
     *
     * @param cacheVideo
     * @param speed
     */
    private void updateProgress(CacheVideo cacheVideo, int speed) {
        // Speed is set before the video goes into the intent, so receivers read it from the
        // CacheVideo extra keyed by its class name.
        cacheVideo.setSpeed(speed);
        Intent intent = new Intent("cn.ixtato.player.cache.download.updateprogress");
        intent.putExtra(CacheVideo.class.getName(), cacheVideo);
        mContext.sendBroadcast(intent);
    }

    /**
     * 下载完成更新数据库
     */
    private void downloadFinish() {
        // The finished state is written before the broadcast goes out.
        dbVideoDao.updateStateToFinish(mCacheVideo.getId());
        sendFinishBroadcast();
    }

    /**
     * 发送下载完成广播
     */
    private void sendFinishBroadcast() {
        // Uses the same extra key as the progress and failure broadcasts; receivers tell them
        // apart by action string.
        Intent intent = new Intent("cn.ixtato.player.cache.download.downloadfinish");
        intent.putExtra(CacheVideo.class.getName(), mCacheVideo);
        mContext.sendBroadcast(intent);
    }

    /**
     * 发送下载失败广播
     */
    private void sendFailureBroadcast() {
        // Sent both when download rejects an empty list and after failed runs.
        Intent intent = new Intent("cn.ixtato.player.cache.download.downloadfailure");
        intent.putExtra(CacheVideo.class.getName(), mCacheVideo);
        mContext.sendBroadcast(intent);
    }



}
