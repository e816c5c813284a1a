/*
 * Base screen for the cache pages: it shows total and available device storage in a bottom label
 * and passes download events on to subclasses. It listens to ObserverManager only between onResume
 * and onPause. The storage label is refreshed on each resume and on every progress update. Each
 * download callback goes to an empty protected hook that subclasses may override.
 */
package cn.ixtato.player.cache;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.utils.FileSizeUtil;
import cn.ixtato.player.cache.utils.StorageUtil;
import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.util.ObserverManager;

public class BaseCacheActivity extends BaseSwipeBackActivity
        implements ObserverManager.OnDownloadUpdateListener {

    @BindView(R.id.tv_cached_size) TextView tvCachedSize;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills tvCachedSize here and throws if the layout has no tv_cached_size view;
        // loadStorageSize depends on this field being set.
        ButterKnife.bind(this);
    }

    /**
     * 设置底部SD卡存储文件大小
     */
    protected void loadStorageSize() {
        // Reads total and available storage in bytes, formats each as text, and puts both into the
        // cache_size string resource, total first.
        long romTotalSize = StorageUtil.getInstance().getRomTotalSize(this);
        long romAvailableSize = StorageUtil.getInstance().getRomAvailableSize(this);
        String strTotalSize = FileSizeUtil.getInstance().FormetFileSize(romTotalSize);
        String strAvailable = FileSizeUtil.getInstance().FormetFileSize(romAvailableSize);
        String text = getResources().getString(R.string.cache_size, strTotalSize, strAvailable);
        tvCachedSize.setText(text);
    }

    @Override protected int setContentView() {
        return R.layout.cache_video_list;
    }

    @Override protected void onResume() {
        super.onResume();
        ObserverManager.getInstance().addDownloadUpdate(this);
        loadStorageSize();
    }

    @Override protected void onPause() {
        super.onPause();
        // While paused, no download events are delivered here; the next onResume reloads the
        // storage text.
        ObserverManager.getInstance().removeDownloadUpdate(this);
    }

    @Override protected void findViews() {
        super.findViews();
    }

    @Override protected void setListensers() {
        super.setListensers();
    }

    /**
     * Empty default hooks; each onDownload callback below passes its video to the matching hook.
     */
    protected void onNoSpace(CacheVideo video) {
    }

    protected void onUpdate(CacheVideo video) {
    }

    protected void onFinish(CacheVideo video) {
    }

    protected void onFailure(CacheVideo video) {
    }

    @Override public void onDownloadUpdate(CacheVideo video) {
        // Storage text is recomputed on every progress update, before the onUpdate hook runs.
        loadStorageSize();
        onUpdate(video);
    }

    @Override public void onDownloadNoSpace(CacheVideo video) {
        onNoSpace(video);
    }

    @Override public void onDownloadFinish(CacheVideo video) {
        onFinish(video);
    }

    @Override public void onDownloadFailure(CacheVideo video) {
        onFailure(video);
    }
}
