/*
 * Measures a video's segments before download. For each CacheTs it sends a GET, reads
 * Content-Length, sizes a local file to it and saves the segment record. Sizes and durations are
 * summed. If every segment succeeds, the totals go to the video and the database, an update
 * broadcast is sent and the listener gets the length. Otherwise the saved segments are deleted,
 * the size is zeroed and onError is called. The video's pause flag is checked before each segment.
 */
package cn.ixtato.player.cache.download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.ixtato.player.cache.db.DbTsDao;
import cn.ixtato.player.cache.db.DbVideo;
import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.entity.CacheTs;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.parse.ParseFile;
import cn.ixtato.player.cache.utils.FileSizeUtil;
import cn.tallafen.util.LogUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.litepal.crud.DataSupport;

@NBSInstrumented
public class DownloadThread implements Runnable {
    /**
     * Running byte total, reset at the start of each run.
     */
    private long len = 0;
    private List<CacheTs> datas;
    private CacheVideo mCacheVideo;
    private DbVideoDao dbVideoDao;
    private DbTsDao dbTsDao;
    private Context mContext;
    private OnMDLengthListener listener;
    private DbVideo dbVideo;
    public DownloadThread(Context context, CacheVideo cacheVideo, OnMDLengthListener listener) {
        this.mContext = context;
        this.mCacheVideo = cacheVideo;
        // The same list held by the video; getLength writes each item's size into it.
        this.datas = cacheVideo.getTsList();
        this.listener = listener;
        dbVideoDao = new DbVideoDao();
        dbTsDao = new DbTsDao();
    }
  @Override
    public synchronized void run() {
        len = 0;
        int count = 0;
        long totalTime = 0;
        // Loaded by id and used as the parent row when each segment is saved.
        dbVideo= DataSupport.find(DbVideo.class,mCacheVideo.getId());
        for (CacheTs item : datas) {
            Log.e("devTag","LengthThread当前状态："+mCacheVideo.getState()+"-thread:"+Thread.currentThread().getName()+"-"+mCacheVideo.getVideoTitle()+mCacheVideo.getDownloadUrl());
            if(mCacheVideo.isPause()){//暂停了
                Log.e("devTag","LengthThread暂停了");
               break;
            }
            // The first failed segment stops the loop, leaving count below datas.size().
            boolean result = getLength(item);
            if (result) {
                count++;
                len += item.getFileSize();
                totalTime+=item.getDuration();
            } else {
                break;
            }
        }
        // An empty list also matches (0 == 0) and reports success with length 0.
        if (count == datas.size()) {//所有Ts的文件大小都计算成功了
            mCacheVideo.setFileSize(len);
            // Durations are summed and multiplied by 1000, e.g. 10 and 6 store 16000.
            dbVideoDao.updateVideoSize(mCacheVideo.getId(),len,totalTime*1000);
            updateFileSize();
            listener.onSuccess(len);
            LogUtil.e(DownloadTag.TAG,"getLength onSuccess");
        } else {
            // Removing every saved segment row and zeroing the size makes a later run start from
            // nothing.
            dbTsDao.deleteAll(mCacheVideo.getId());
            dbVideoDao.updateVideoSize(mCacheVideo.getId(),0,0);
            listener.onError();
            LogUtil.e(DownloadTag.TAG,"getLength onError");
        }
    }
    private void updateFileSize() {
        Intent intent = new Intent(DownloadService.ACTION_DOWNLOAD_UPDATE);
        intent.putExtra(CacheVideo.class.getName(),mCacheVideo);
        mContext.sendBroadcast(intent);
    }
    /**
     * True only after a 200 response with a positive Content-Length, a sized file and a saved
     * record; non-200, unknown length or any exception give false.
     */
    private boolean getLength(CacheTs cacheTs) {
        URL url = null;
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        try {
            if(mCacheVideo.isPause()){//暂停了
                Log.e("dev","getLength暂停啦啦啦");
               return false;
            }
            LogUtil.e(DownloadTag.TAG,"getLength url="+cacheTs.getUrl());
            url = new URL(cacheTs.getUrl());
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // A server slower than 3 seconds fails the segment and so the whole video.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            int length = 0;
            if (code == 200) {
                length = conn.getContentLength();
            }
            if (length <= 0) {
                return false;
            } else {
                // Files go under DOWNLOAD_PATH in a directory derived from the segment URL,
                // created with its parents if missing.
                String dir = ParseFile.getDir(cacheTs.getUrl());
                String path = DownloadManager.DOWNLOAD_PATH + dir;
                File Filedir = new File(path);
                if (!Filedir.exists()) {
                    Filedir.mkdirs();
                }
                File file = new File(path, cacheTs.getFileName());
                raf = new RandomAccessFile(file, "rwd");
                // An existing file is resized to the reported length.
                raf.setLength(length);//仅仅只是让这个文件的有值
                cacheTs.setFileSize(length);
                LogUtil.e(DownloadTag.TAG,cacheTs.getFileName()+" 文件大小="+FileSizeUtil.getInstance().FormetFileSize(length));
                dbTsDao.saveTs(dbVideo,cacheTs);
                LogUtil.e(DownloadTag.TAG,"getFileSize cacheTs.getId()="+cacheTs.getId());
                return true;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogUtil.e(DownloadTag.TAG,"getFileSize onError="+cacheTs.getFileName());
        } finally {
            // A return in finally replaces an earlier return, so a close failure turns success
            // into false.
            try {
                if (conn != null) {
                    conn.disconnect();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                LogUtil.e(DownloadTag.TAG,"DownloadThread onError");
                return false;
            }
        }
        return false;
    }

}
