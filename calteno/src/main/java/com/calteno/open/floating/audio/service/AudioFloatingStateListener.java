/*
 * Callbacks handed to both floating-audio controllers. Implementers must handle the click, detail
 * and expand events, while collapse and show default to doing nothing.
 */
package com.calteno.open.floating.audio.service;

import android.content.Context;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;

public interface AudioFloatingStateListener {
    void onClickPlayBtn(PlayItem playItem);
    void onClickPauseBtn( PlayItem playItem);
    void onClickNextBtn( PlayItem playItem);
    void onClickPreviousBtn( PlayItem playItem);
    void onClickStopBtn( PlayItem playItem);
    void onToDetail(Context context, PlayItemWrapper playItemWrapper);
    void onExpand(PlayItem equals);
    default void onCollapse(PlayItem equals) {}
    default void onShow() {}
}
