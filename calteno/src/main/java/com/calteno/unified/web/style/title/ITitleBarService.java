/*
 * Declares what a title bar offers its page: taking the context provider that links it to the
 * host, taking business parameter configuration, and applying a background alpha between 0 and
 * 255.
 */
package com.calteno.unified.web.style.title;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.calteno.unified.web.style.DefaultLayoutCreator;

import unnamed.StateHolder2;

public interface ITitleBarService {

    void setContextProvider(@NonNull DefaultLayoutCreator.IContextProvider contextProvider);

    /**
     * 注入业务参数配置，用于对titlebar的 按钮、相关控制逻辑 描述
     *
     * @param stateHolder2 配置集合
     */
    void setBizParamConfig(@NonNull StateHolder2 stateHolder2);

    /**
     * 更新背景色透明度
     *
     * @param alpha [0~255]
     */
    void updateBgColorAlphaComponent(@IntRange(from = 0, to = 255) int alpha);
}
