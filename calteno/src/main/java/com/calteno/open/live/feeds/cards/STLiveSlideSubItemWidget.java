/*
 * One tile inside the live slide card: a fixed-width cover on top and a two-line title below, with
 * the live type and the view count hidden. init runs the parent setup, then resizes the cover to
 * mImageWidth by mImageHeight and builds the title block under it. render then writes the article
 * title. Both sizes come from initSize and must be set before init reaches adjustImageViewSize and
 * initTitleViews, because the cover size and the title's top margin are read from them.
 */
package com.calteno.open.live.feeds.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.live.BaseLiveStatusWidget;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ArticleItem2;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.ResHelper;
import unnamed.StringResources8;

public class STLiveSlideSubItemWidget extends STLiveCoverWidget {

    private static transient IpChange $ipChange;

    public FrameLayout mTitleContainer;
    public TextView mTvTitle;

    public STLiveSlideSubItemWidget(@androidx.annotation.NonNull Context context) {
        super(context);
    }

    /**
     * The placeholder and the real title share this style, so their line heights match: two lines,
     * a 1.1 line-spacing multiplier, and an ellipsis at the end of the second line.
     */
    private TextView createTextView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43691")) {
            return (TextView) ipChange.ipc$dispatch("43691", new Object[]{this});
        }
        TextView textView = new TextView(this.getContext());
        textView.setTextColor(ResHelper.getColor(ColorResources5.common_level1_color));
        textView.setLines(2);
        textView.setLineSpacing(0f, 1.1f);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        FeedsTextStyle.applyTextStyle(textView, "feeds_small_title");
        return textView;
    }

    private void initTitleViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43700")) {
            ipChange.ipc$dispatch("43700", new Object[]{this});
            return;
        }
        this.mTitleContainer = new FrameLayout(this.getContext());
        // The top padding separates the title from the cover, and the bottom padding closes the
        // tile.
        this.mTitleContainer.setPadding(0, ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2), 0, ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1));
        // Invisible placeholder text that fixes the container height to two title lines
        TextView placeholder = this.createTextView();
        placeholder.setVisibility(View.INVISIBLE);
        placeholder.setText(ResHelper.getString3(StringResources8.text_for_calculation));
        this.mTitleContainer.addView(placeholder, new FrameLayout.LayoutParams(-1, -2));
        this.mTvTitle = this.createTextView();
        // The title matches the container's height, which the placeholder sets, so a one-line
        // title still takes two lines of space and tiles stay equal in height.
        this.mTitleContainer.addView(this.mTvTitle, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -2);
        // Without this margin the title would be laid over the cover instead of sitting below it.
        containerParams.topMargin = this.mImageHeight;
        this.addView(this.mTitleContainer, containerParams);
    }

    /**
     * Forces the cover container to the computed size. It reuses the container's existing layout
     * params, so these must already be set when it runs.
     */
    public void adjustImageViewSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43684")) {
            ipChange.ipc$dispatch("43684", new Object[]{this});
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.mCoverContainer.getLayoutParams();
        layoutParams.width = this.mImageWidth;
        layoutParams.height = this.mImageHeight;
        this.mCoverContainer.setLayoutParams(layoutParams);
    }

    public int calcWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43687")) {
            return (Integer) ipChange.ipc$dispatch("43687", new Object[]{this});
        }
        // A fixed width in dp converted to pixels, the same for every tile whatever the screen
        // width.
        return ResHelper.dpToPxInt(154f);
    }

    @Override
    public FeedsLiveStatusBar createFeedsLiveStatusBar(@androidx.annotation.NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43689")) {
            return (FeedsLiveStatusBar) ipChange.ipc$dispatch("43689", new Object[]{this, context});
        }
        return new FeedsLiveStatusBar(context) {

            private static transient IpChange $ipChange;

            @Override
            public BaseLiveStatusWidget createLiveStatusWidget(@androidx.annotation.NonNull Context context) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "43669")) {
                    return (BaseLiveStatusWidget) ipChange.ipc$dispatch("43669", new Object[]{this, context});
                }
                return new LiveStatusWidget(context);
            }
        };
    }

    @Override
    public void init(IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43694")) {
            ipChange.ipc$dispatch("43694", new Object[]{this, observer});
            return;
        }
        super.init(observer);
        this.adjustImageViewSize();
        // The tile is exactly as wide as the cover; its height wraps, so the title block below the
        // cover adds to it.
        this.setLayoutParams(new ViewGroup.LayoutParams(this.mImageWidth, -2));
        this.initTitleViews();
        // GONE matches showViewCount returning false.
        this.mBottomBar.getLiveStatusWidget().setViewCountVisibility(View.GONE);
        // The live start-time widget gets margins of 4 dp converted to pixels.
        this.setLiveStartTimeWidgetMargins(ResHelper.dpToPxInt(4f));
    }

    @Override
    public void initSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43696")) {
            ipChange.ipc$dispatch("43696", new Object[]{this});
            return;
        }
        this.mImageWidth = this.calcWidth();
        // The height follows the ratio and is truncated by the int cast. A width of 462 with a
        // ratio of 0.5625 gives 259.875, which becomes 259.
        this.mImageHeight = (int) (((float) this.mImageWidth) * this.mSizeRatioHW);
    }

    @Override
    public void render() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43703")) {
            ipChange.ipc$dispatch("43703", new Object[]{this});
            return;
        }
        super.render();
        // The parent render has already run by this point. With null data, only the title update
        // is skipped, so the previous title stays on screen.
        AssertUtil.assertNotNull(this.mData);
        ArticleItem2 data = this.mData;
        if (data == null) {
            return;
        }
        this.mTvTitle.setText(data.title);
    }

    @Override
    public boolean showLiveType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43705")) {
            return (Boolean) ipChange.ipc$dispatch("43705", new Object[]{this});
        }
        return false;
    }

    @Override
    public boolean showViewCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43709")) {
            return (Boolean) ipChange.ipc$dispatch("43709", new Object[]{this});
        }
        return false;
    }
}
