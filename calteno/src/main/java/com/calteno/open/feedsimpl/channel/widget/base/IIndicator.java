/*
 * Contract for a page indicator: it receives tab scroll and theme callbacks, exposes its view, and
 * takes a style, a page count and a selected index.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.theme.inflate.IThemeObserver;

public interface IIndicator extends TabPager.TabScrollChangedListener, IThemeObserver {

    int STYLE_BLUE = 0;
    int STYLE_WHITE = 1;

    @NonNull
    View getView();

    void setIndicatorAnimationStyle(int indicatorAnimationStyle);

    void setCount(int count);

    void setCurrentIndex(int currentIndex);
}
