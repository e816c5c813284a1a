/*
 * Shows the card's bottom "more" row: a text label with a tinted arrow icon that, when tapped,
 * passes the footer URL to a registered listener. bind hides the whole row unless both the URL and
 * the text are non-empty. setListener can be called before or after bind, because the click
 * handler reads the listener field only at click time.
 */
package com.calteno.open.feedsimpl.channel.ui.card.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import unnamed.ColorResources;
import unnamed.DrawableResourceIds;
import unnamed.DrawableUtils;
import unnamed.LayoutRes;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringUtils;
import unnamed.ViewIds9;

/**
 *  整卡org底部描述
 */
public class ListCardFooterWidget extends LinearLayout {

    public ListCardFooterWidget(Context context) {
        this(context, null);
    }

    public ListCardFooterWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListCardFooterWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @VisibleForTesting
    public TextView mTvMoreView;
    private ImageView mIvMoreView;

    private void initView() {
        inflate(getContext(), LayoutRes.list_card_footer, this);
        mTvMoreView = findViewById(ViewIds9.tv_list_card_more);
        mIvMoreView = findViewById(ViewIds9.iv_list_card_more);
    }

    public void bind(FooterData data) {
        // For example, text "More" with an empty url hides the footer entirely.
        if (data == null || StringUtils.isEmpty(data.url) || StringUtils.isEmpty(data.text)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mTvMoreView.setVisibility(VISIBLE);
        mTvMoreView.setText(data.text);
        mIvMoreView.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(DrawableResourceIds.icon_c_narrow), ResHelper.getColor(ColorResources.common_level3_color)));
        // Each bind replaces the click handler, which captures this data object. A tap with no
        // listener registered does nothing.
        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
            if (StringUtils.isNotEmpty(data.url)) {
                    if (mListener == null) {
                        return;
                    }
                    mListener.onMoreClick(data.url);
                }
            }
        });
    }

    private OnFooterClickListener mListener;

    public void setListener(OnFooterClickListener listener) {
        mListener = listener;
    }

    public interface OnFooterClickListener {
        void onMoreClick(String url);
    }

    /**
     * A plain holder filled by callers; bind needs both fields non-empty or the footer stays
     * hidden.
     */
    public static class FooterData {
        /**
         * 描述
         */
        public String text;

        /**
         * 地址
         */
        public String url;
    }
}
