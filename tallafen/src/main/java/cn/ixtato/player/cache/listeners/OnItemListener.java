package cn.ixtato.player.cache.listeners;

import android.view.View;

import cn.ixtato.player.cache.entity.BaseCache;

import java.util.List;

/**
 * 缓存条目点击回调
 */
public interface OnItemListener {
    void onItemClick(View item, int position);//item点击事件
    void onItemLongClick(View item, int position);//item长按事件
    /**
     * Called with the list of cache entries each time a selection button changes.
     */
    void onCheckedChangeListener(List<BaseCache> mList);//选择按钮点击回调
}
