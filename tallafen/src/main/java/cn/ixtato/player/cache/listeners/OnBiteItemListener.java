package cn.ixtato.player.cache.listeners;

import cn.ixtato.player.cache.entity.Bite;

/**
 * 选择码率点击回调
 */

public interface OnBiteItemListener {
    /**
     * Called with the bitrate entry the user picked from the selection list.
     */
    void onItemClick(Bite bite);
}
