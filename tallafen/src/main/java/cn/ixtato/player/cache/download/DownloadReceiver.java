/*
 * Relays download broadcasts to ObserverManager, choosing by action: progress, finish and failure
 * each go to their own notify method, and any other action is ignored.
 */
package cn.ixtato.player.cache.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.ixtato.player.cache.entity.CacheVideo;
import cn.tallafen.util.ObserverManager;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent==null){
            return;
        }
        // The video is read before the action check. getSerializableExtra returns null when no
        // video is attached, and that null is passed on unchanged.
        CacheVideo cacheVideo = (CacheVideo) intent.getSerializableExtra(CacheVideo.class.getName());
        if(intent.getAction().equals("cn.ixtato.player.cache.download.updateprogress")){
            // 跟新下载进度
            Log.e("Download","DownloadReceiver");
            ObserverManager.getInstance().notifyDownloadUpdate(cacheVideo);
        }else if(intent.getAction().equals("cn.ixtato.player.cache.download.downloadfinish")){
            ObserverManager.getInstance().notifyDownloadFinish(cacheVideo);
        }else if(intent.getAction().equals("cn.ixtato.player.cache.download.downloadfailure")){
            ObserverManager.getInstance().notifyDownloadFailure(cacheVideo);
        }
    }
}
