package com.calteno.open.feedsimpl.ui.widget.navi;

import android.os.Bundle;

/**
 * Implemented by navigation views that take their settings as a Bundle.
 */
public interface INaviView {
    /**
     * 设置参数
     *
     * @param args 参数
     */
    void setData(Bundle args);
}
