/*
 * Adds one callback reporting whether the emotion config succeeded, with its goods ids.
 */
package com.calteno.open.live.repositorys;

import java.util.ArrayList;

public interface IMessageExtArrivedListener extends IMessageArrivedListener {

    /**
     * 表情配置结果
     */
    void onLiveEmotionConfig(boolean Success, ArrayList<Long> goodsId);
}
