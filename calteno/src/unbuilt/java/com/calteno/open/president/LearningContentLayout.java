/*
 * Before each measure pass, tells the logo container how much bottom height to leave out, based on
 * the channel card list.
 */
package com.calteno.open.president;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.president.widget.ChannelCardListWidget;
import com.calteno.open.president.widget.LogoContainerLayout;

import unnamed.ViewIds6;

public class LearningContentLayout extends ConstraintLayout {

    @NonNull
    @VisibleForTesting
    public ChannelCardListWidget mChannelCardListWidget;

    private LogoContainerLayout mLogoContainer;

    public LearningContentLayout(@NonNull Context context) {
        super(context);
    }

    public LearningContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LearningContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Children are looked up on attach, so onMeasure relies on attachment having happened
        // first.
        mChannelCardListWidget = findViewById(ViewIds6.channel_list_widget);
        mLogoContainer = findViewById(ViewIds6.logo_container);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the widget's height from its last layout, so a widget that is shown but not yet
        // laid out gives 0. For example, a visible widget 240 px tall gives 240 and a hidden one
        // gives 0. The value is set before super.onMeasure so the children are measured with it.
        int excludeBottomHeight = mChannelCardListWidget.isShown() ? mChannelCardListWidget.getHeight() : 0;
        mLogoContainer.setExcludeBottomHeight(excludeBottomHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
