/*
 * Lifecycle for a video widget piece: initialize, bind and unbind typed data, attach to a parent,
 * and toggle visibility.
 */
package com.calteno.open.feedsimpl.channel.widget.video.common;

import android.view.ViewGroup;

public interface ISTVideoWidgetComponent<Data> {
    // 初始化
    void init();

    // 绑定数据
    void bind(Data data);

    // 解绑数据
    void unbind();

    // 依附在父布局
    void attach(ViewGroup parent);

    // 展示Widget
    void show();

    // 隐藏Widget
    void hide();
}
