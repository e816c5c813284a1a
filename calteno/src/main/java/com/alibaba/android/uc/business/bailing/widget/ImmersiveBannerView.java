/*
 * Themed banner that inflates its own layout into itself, styles the title text bold and sets a
 * fixed background. The title is shown through the inflated text view and also kept in a field so
 * it can be read back.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calteno.open.theme.extra.widget.ThemeLinearLayout;

import unnamed.DrawableResourceIds;
import unnamed.FontLoader;
import unnamed.LayoutRes3;
import unnamed.ViewIds;

public class ImmersiveBannerView extends ThemeLinearLayout {

    @Nullable
    private CharSequence mTitle;

    @Nullable
    private TextView mTvTitle;

    public ImmersiveBannerView(Context context) {
        super(context);
        // Each constructor runs init after super, so the layout, typeface and background are
        // applied however the view is created.
        init(context);
    }

    public ImmersiveBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImmersiveBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes3.layout_immersive_banner_view, this, true);
        mTvTitle = findViewById(ViewIds.tv_title);
        mTvTitle.setTypeface(FontLoader.getBoldTypeface());
        setBackgroundResource(DrawableResourceIds.immersive_banner_view_bg);
    }

    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
    }

    public void setTitle(CharSequence title) {
        // The title is stored only when the text view exists. getTitle therefore returns the last
        // title actually shown, or null before any call.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
            // Marking the text view selected is what lets a marquee ellipsize, if the layout sets
            // one, scroll.
            mTvTitle.setSelected(true);
            mTitle = title;
        }
    }
}
