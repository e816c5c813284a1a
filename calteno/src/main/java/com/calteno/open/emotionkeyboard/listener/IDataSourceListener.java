/*
 * Receives the result of a data load: emotion items on success, or one of three failure outcomes.
 */
package com.calteno.open.emotionkeyboard.listener;

import java.util.List;

import unnamed.EmotionItem;

public interface IDataSourceListener {
    void onDataSuccess(List<EmotionItem> list);

    void badNetWork();

    void onEmpty();

    void onSettingDataFail();

}
