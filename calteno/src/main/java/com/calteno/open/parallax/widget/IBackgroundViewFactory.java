package com.calteno.open.parallax.widget;

import android.app.Activity;

/**
 * 背景view工厂类
 */
public interface IBackgroundViewFactory {

    /**
     * 创建背景View
     *
     * @param activity activity
     * @return 背景View
     */
    IBackgroundView create(Activity activity);
}
