/*
 * Draws a card's header: a background image at a fixed one-third ratio, with a title and subtitle
 * over a gradient. Views are found once after inflation. bind then decides, from which texts are
 * present, which views show and how many lines each may use. setTextViewColor turns each color
 * string into a text color with a gray fallback. A null HeaderData hides the whole header.
 */
package com.calteno.open.feedsimpl.channel.ui.card.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.framework.ui.widget.imageview.RatioImageView;

import unnamed.ColorResources;
import unnamed.DurationResIds;
import unnamed.FontLoader;
import unnamed.LayoutRes;
import unnamed.ResHelper;
import unnamed.StringUtils;
import unnamed.ViewIds9;

/**
 *  整卡org头部 视图
 */
public class ListCardHeaderWidget extends LinearLayout {

    public ListCardHeaderWidget(Context context) {
        this(context, null);
    }

    public ListCardHeaderWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListCardHeaderWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private RatioImageView mIvHeaderBg;

    @VisibleForTesting
    public TextView mTvHeaderTitle;
    @VisibleForTesting
    public TextView mTvHeaderSubtitle;

    private View mTitleGradientBg;

    private void initView() {
        inflate(getContext(), LayoutRes.list_card_header, this);
        mIvHeaderBg = findViewById(ViewIds9.iv_list_card_header_bg);
        mIvHeaderBg.setRatio(0.33333334f);
        mTvHeaderTitle = findViewById(ViewIds9.tv_list_card_header_title);
        mTvHeaderSubtitle = findViewById(ViewIds9.tv_list_card_header_subtitle);
        mTitleGradientBg = findViewById(ViewIds9.title_gradient_bg);
        // The gradient runs from the themed black, with the alpha_50 resource applied, at the
        // bottom to fully transparent at the top, so the text sits on a darker band.
        mTitleGradientBg.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{
                        ResHelper.getColorWithAlpha(DurationResIds.alpha_50, ColorResources.common_default_black_color)
                        , 0
                }));
        // The title takes a named shared text style, while the subtitle only gets the regular
        // typeface.
        FeedsTextStyle.applyTextStyle(mTvHeaderTitle, "feed_normal_title_white_bold");
        mTvHeaderSubtitle.setTypeface(FontLoader.getRegularTypeface());
    }

    public void bind(HeaderData data) {
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        String imageUrl = data.imageUrl;
        // A missing URL clears any request still bound to the view, so an earlier load cannot land
        // here, and shows a flat background color instead. Placeholder and error use that same
        // color.
        if (!StringUtils.isNullOrEmpty(imageUrl)) {
            Glide.with(mIvHeaderBg)
                    .load(imageUrl)
                    .placeholder(new ColorDrawable(ResHelper.getColor(ColorResources.common_fg_light_color)))
                    .error(new ColorDrawable(ResHelper.getColor(ColorResources.common_fg_light_color)))
                    .into(mIvHeaderBg);

        } else {
            Glide.with(mIvHeaderBg).clear(mIvHeaderBg);
            mIvHeaderBg.setBackground(new ColorDrawable(ResHelper.getColor(ColorResources.common_fg_light_color)));
        }


        boolean titleEmpty = StringUtils.isNullOrEmpty(data.title);
        boolean subtitleEmpty = StringUtils.isNullOrEmpty(data.subtitle);
        // With both texts present, each is limited to one line. A lone title or subtitle may take
        // two lines. Example: title "News" with a null subtitle shows only the title, up to two
        // lines, still over the gradient.
        if (!titleEmpty && !subtitleEmpty) {
            mTvHeaderTitle.setVisibility(VISIBLE);
            mTvHeaderSubtitle.setVisibility(VISIBLE);
            mTitleGradientBg.setVisibility(VISIBLE);

            mTvHeaderTitle.setMaxLines(1);
            mTvHeaderSubtitle.setMaxLines(1);
            mTvHeaderTitle.setText(data.title);
            setTextViewColor(mTvHeaderTitle, data.titleColor);
            mTvHeaderSubtitle.setText(data.subtitle);
            setTextViewColor(mTvHeaderSubtitle, data.subtitleColor);
        } else if (!titleEmpty && subtitleEmpty) {
            mTvHeaderTitle.setVisibility(VISIBLE);
            mTvHeaderSubtitle.setVisibility(GONE);
            mTitleGradientBg.setVisibility(VISIBLE);

            mTvHeaderTitle.setText(data.title);
            setTextViewColor(mTvHeaderTitle, data.titleColor);
            mTvHeaderTitle.setMaxLines(2);
        } else if (titleEmpty && !subtitleEmpty) {
            mTvHeaderTitle.setVisibility(GONE);
            mTvHeaderSubtitle.setVisibility(VISIBLE);
            mTitleGradientBg.setVisibility(VISIBLE);

            mTvHeaderSubtitle.setText(data.subtitle);
            setTextViewColor(mTvHeaderSubtitle, data.subtitleColor);
            mTvHeaderSubtitle.setMaxLines(2);
        } else { // both empty
            mTvHeaderTitle.setVisibility(GONE);
            mTvHeaderSubtitle.setVisibility(GONE);
            mTitleGradientBg.setVisibility(GONE);
        }
    }

    /**
     * Uses Color.parseColor and keeps the gray50 theme color when the string is null, empty or
     * rejected. The exception is swallowed so a bad color never stops binding. Example: "#FF0000"
     * gives red, while "#12" throws and leaves gray.
     */
    public void setTextViewColor(TextView textView, String colorStr) {
        if (textView == null) {
            return;
        }
        int color = ResHelper.getColor(ColorResources.common_default_gray50_color);
        if (!StringUtils.isNullOrEmpty(colorStr)) {
            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
            }
        }
        textView.setTextColor(color);
    }


    /**
     * A plain holder. Null or empty strings are allowed, since bind and setTextViewColor check
     * each field.
     */
    public static class HeaderData {
        /**
         * 头部的背景图片
         */
        public String imageUrl;
        /**
         * 头部标题
         */
        public String title;
        /**
         * 头部的描述
         */
        public String subtitle;

        public String titleColor;

        public String subtitleColor;


    }
}
