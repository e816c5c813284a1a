package cn.ixtato.player.cache.utils;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 刷新下载进度时条目不闪烁：不做改变动画
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
