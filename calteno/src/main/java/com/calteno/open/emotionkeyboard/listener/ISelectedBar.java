/*
 * A selected bar receives emotion item lists and binds to a ViewPager.
 */
package com.calteno.open.emotionkeyboard.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * selectedBar需要实现的接口
 */
public interface ISelectedBar extends IEmotionView {

    void setViewPager(ViewPager viewPager);
}
