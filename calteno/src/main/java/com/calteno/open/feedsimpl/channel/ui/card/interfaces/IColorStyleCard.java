/*
 * Lets a card accept a color value and say whether it supports it.
 */
package com.calteno.open.feedsimpl.channel.ui.card.interfaces;

/**
 * 背景色或主色接口
 */
public interface IColorStyleCard {
    /**
     * 设置当前实例的颜色
     */
    void setStyle(int colorValue);

    boolean isSupportStyle(int colorValue);
}
