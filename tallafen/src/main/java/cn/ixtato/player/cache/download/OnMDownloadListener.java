/*
 * Per-video download outcomes; DownloadService advances its queue on success and clears on
 * failure.
 */
package cn.ixtato.player.cache.download;

import cn.ixtato.player.cache.entity.CacheVideo;

public interface OnMDownloadListener {
    void onSuccess(CacheVideo cachVideo);

    void onPause(CacheVideo cachVideo);

    void onFailure(CacheVideo cachVideo);

}
