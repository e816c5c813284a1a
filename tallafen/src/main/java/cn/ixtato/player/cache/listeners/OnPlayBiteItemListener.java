package cn.ixtato.player.cache.listeners;

import cn.ixtato.player.entity.PlayMode;

/**
 * 点击切换码率 回调
 */

public interface OnPlayBiteItemListener {
    /**
     * Called with the play mode the user switched to when changing bitrate.
     */
    void onItemClick(PlayMode playMode);
}
