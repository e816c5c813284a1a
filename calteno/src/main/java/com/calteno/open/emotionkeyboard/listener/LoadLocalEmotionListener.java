/*
 * Called when a local package load ends, with a LoadLocalStatus value and the ids that failed to
 * load.
 */
package com.calteno.open.emotionkeyboard.listener;

import androidx.annotation.IntDef;

import java.util.List;

/**
 * 读取本地所有或者部分表情包完成后回调
 */
public interface LoadLocalEmotionListener {
    void onFinishLoad(int loadStatus, List<Long> failed);

    /**
     * The values start at 1, so 0 is not a valid status.
     */
    @IntDef(value = {LoadLocalStatus.IDL, LoadLocalStatus.LOAD_ALL, LoadLocalStatus.LOAD_PART})
    @interface LoadLocalStatus {
        int IDL = 1;//什么都没做
        int LOAD_ALL = 2;//加载了所有的本地表情文件
        int LOAD_PART = 3;//加载了部分的本地表情文件

    }
}
