/*
 * Describes one poster action entry: its status code, label and icon, plus a method that runs the
 * action with a listener of type T and a service of type A.
 */
package com.calteno.open.poster.state;

import androidx.annotation.NonNull;

public interface IPosterState<T, A> {

    /**
     * 海报分享相关操作状态
     * 分享 {@link com.calteno.open.poster.status.PosterShareStatus#SHARE}
     * 保存图片 {@link com.calteno.open.poster.status.PosterShareStatus#SAVE_PHOTO}
     */
    int getPosterStatus();

    /**
     * 文字
     */
    String getStateName();

    /**
     * icon
     */
    int getIconRes();

    void doPosterAction(@NonNull T posterShareActionListener, A posterActionService);

}
