/*
 * Builds a rounded-corner carousel card whose caption sits on top of the images. setLayout
 * inflates the root, places the carousel view inside its inner container, and then passes the root
 * to createInfoLayout. createInfoLayout stacks a bottom backdrop, a two-line white title, the dot
 * indicator at the bottom left and a label mark at the bottom right. getIndicator and getLabelMark
 * create the indicator and label mark lazily, and both must exist before createInfoLayout, bind or
 * onTitleAlphaChange use them. The root is kept as mInfoContainer, and later calls adjust its
 * margins and height.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.DotsIndicator;
import com.calteno.open.feedsimpl.channel.widget.base.IIndicator;
import com.calteno.open.feedsimpl.channel.widget.base.ILabelMark;
import com.calteno.open.feedsimpl.channel.widget.base.LabelMarkView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.ViewIds9;

public class BeltCarouselWidget extends BaseCarouselWidget {

    /**
     * Each method except the constructor first checks this with AndroidInstantRuntime.support.
     * When that returns true, the method passes its arguments to ipc$dispatch and skips its own
     * body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    // 指示器与轮播标题的间距
    public static final int TITLE_BOTTOM_MARGIN_WITH_INDICATOR = ResHelper.dpToPxInt(28.0f);

    /**
     * Root inflated by setLayout. It stays null until createInfoLayout stores it, and
     * applyContainerPaddings does nothing while it is null.
     */
    private FrameLayout mInfoContainer;
    /**
     * Single instance created on the first getIndicator call. bind switches its visibility.
     */
    private DotsIndicator mIndicate;
    /**
     * Created on the first getLabelMark call. createInfoLayout places it, and it fades together
     * with the title.
     */
    private LabelMarkView mLabelMarkView;

    public BeltCarouselWidget(Context context, IObserver eventObserver) {
        super(context, eventObserver);
    }

    /**
     * Writes the two values as margins on the root's layout params: padding1 goes to left and
     * right, padding2 to top and bottom. The cast assumes the parent gave the root
     * MarginLayoutParams. setLayoutParams is called again so the new margins take effect in the
     * next layout.
     */
    private void applyContainerPaddings(int padding1, int padding2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43998")) {
            ipChange.ipc$dispatch("43998", new Object[]{this, Integer.valueOf(padding1), Integer.valueOf(padding2)});
        } else if (this.mInfoContainer != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mInfoContainer.getLayoutParams();
            params.rightMargin = padding1;
            params.leftMargin = padding1;
            params.bottomMargin = padding2;
            params.topMargin = padding2;
            this.mInfoContainer.setLayoutParams(params);
        }
    }

    @Override
    public void bind(FeedItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44003")) {
            ipChange.ipc$dispatch("44003", new Object[]{this, item});
            return;
        }
        // A null list shows the dots. Exactly one item, or an empty list, hides them.
        if (item.getSubItems() == null || item.getSubItems().size() > 1) {
            this.mIndicate.setVisibility(View.VISIBLE);
        } else {
            this.mIndicate.setVisibility(View.GONE);
        }
        // The base bind runs after the dots' visibility is decided. mIndicate is dereferenced
        // unchecked above, so getIndicator must run before the first bind.
        super.bind(item);
    }

    @Override
    public void createInfoLayout(FrameLayout layout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44007")) {
            ipChange.ipc$dispatch("44007", new Object[]{this, layout});
            return;
        }
        // Kept so that removePaddings and setImageLayoutHeight can later change this root's
        // margins and height.
        this.mInfoContainer = layout;
        // Default spacing is h_feed_padding2 on the left and right and v_feed_padding1 on top and
        // bottom. removePaddings resets all four to 0.
        applyContainerPaddings(ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2), ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1));
        this.mInfoLayout = new FrameLayout(getContext());
        this.mInfoLayout.setBackground(null);
        FrameLayout.LayoutParams infoLayoutParams = new FrameLayout.LayoutParams(-1, -2);
        // The info layer spans the full width and hugs the bottom edge.
        infoLayoutParams.gravity = Gravity.BOTTOM;
        layout.addView(this.mInfoLayout, infoLayoutParams);
        // bottom view for title
        View bottomView = new View(getContext());
        // Added first, so this 97dp full-width backdrop draws beneath the title, indicator and
        // label mark that are added after it.
        bottomView.setBackground(ResHelper.getDrawable(DrawableResourceIds2.feeds_belt_carouse_widget_bottom_bg_color));
        FrameLayout.LayoutParams bottomViewLayoutParams = new FrameLayout.LayoutParams(-1, ResHelper.dpToPxInt(97f));
        this.mInfoLayout.addView(bottomView, bottomViewLayoutParams);

        // layout title
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.BOTTOM;
        // The 28dp bottom margin lifts the title above the indicator, which sits 10dp from the
        // bottom, so the dots have their own row below the text.
        params.bottomMargin = TITLE_BOTTOM_MARGIN_WITH_INDICATOR;
        mTitleView.setInitLeftMargin(ResHelper.dpToPxInt(12f));
        mTitleView.setInitRightMargin(ResHelper.dpToPxInt(12f));
        // The title shows at most two lines, and longer text ends with an ellipsis.
        mTitleView.setMaxLines(2);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        FeedsTextStyle.applyTextStyle(mTitleView, "feed_normal_title_white_bold");
        mTitleView.setGravity(Gravity.BOTTOM);
        this.mInfoLayout.addView(mTitleView, params);

        FrameLayout.LayoutParams indicatorLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        // Anchored 14dp from the left edge and 10dp from the bottom of the info layer.
        indicatorLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        indicatorLayoutParams.leftMargin = ResHelper.dpToPxInt(14f);;
        indicatorLayoutParams.bottomMargin = ResHelper.dpToPxInt(10f);
        mInfoLayout.addView(mIndicate, indicatorLayoutParams);

        // Reuses the layout params the label view already carries, so they must be non-null
        // FrameLayout.LayoutParams. Only the gravity and two margins are changed before the view
        // is added at the bottom right.
        FrameLayout.LayoutParams labelMarkLayoutParams = (FrameLayout.LayoutParams)mLabelMarkView.getView().getLayoutParams();
        labelMarkLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        labelMarkLayoutParams.rightMargin = ResHelper.dpToPxInt(8f);
        labelMarkLayoutParams.bottomMargin = ResHelper.dpToPxInt(8f);
        mInfoLayout.addView(mLabelMarkView.getView(), labelMarkLayoutParams);
    }

    @Override
    public IIndicator getIndicator(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44011")) {
            return (IIndicator) ipChange.ipc$dispatch("44011", new Object[]{this, context});
        } else if (this.mIndicate == null) {
            this.mIndicate = new DotsIndicator(context);
            this.mIndicate.setIndicatorAnimationStyle(1);
            return this.mIndicate;
        } else {
            return this.mIndicate;
        }
    }

    @Override
    public ILabelMark getLabelMark(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44016")) {
            return (ILabelMark) ipChange.ipc$dispatch("44016", new Object[]{this, context});
        } else if (this.mLabelMarkView == null) {
            this.mLabelMarkView = new LabelMarkView(getContext());
            return this.mLabelMarkView;
        } else {
            return this.mLabelMarkView;
        }
    }

    @Override
    public void onTitleAlphaChange(float alpha) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44018")) {
            ipChange.ipc$dispatch("44018", new Object[]{this, Float.valueOf(alpha)});
            return;
        }
        super.onTitleAlphaChange(alpha);
        // The label mark takes the same alpha as the title. mLabelMarkView must exist by now or
        // this throws.
        this.mLabelMarkView.getView().setAlpha(alpha);
    }

    @Override
    public void removePaddings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44021")) {
            ipChange.ipc$dispatch("44021", new Object[]{this});
            return;
        }
        // Zeroes all four margins that createInfoLayout set on the root.
        applyContainerPaddings(0, 0);
    }

    @Override
    public void setImageLayoutHeight(int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44022")) {
            ipChange.ipc$dispatch("44022", new Object[]{this, Integer.valueOf(height)});
            return;
        }
        // Sizes the whole root, carousel and caption together. Calling this before setLayout
        // throws, because mInfoContainer is still null.
        ViewGroup.LayoutParams layoutParams = this.mInfoContainer.getLayoutParams();
        layoutParams.height = height;
        this.mInfoContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void setLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44023")) {
            ipChange.ipc$dispatch("44023", new Object[]{this});
            return;
        }
        // Inflated with this widget as parent but not attached. The root therefore gets layout
        // params generated for this widget, and it is added explicitly on the next lines.
        FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(LayoutRes7.belt_carousel_round_corner_layout, this, false);
        FrameLayout frameLayout = (FrameLayout) layout.findViewById(ViewIds9.fl_carousel_container);
        addView(layout);
        FrameLayout.LayoutParams carouselTabParams = new FrameLayout.LayoutParams(-1, -1);
        carouselTabParams.gravity = Gravity.TOP;

        // The carousel view gets a fixed id and fills the inner container. The container is filled
        // before createInfoLayout adds the caption layer to the root, so that layer draws over the
        // images.
        mCarouselTabView.setId(ViewIds9.general_carousel_card_image_id);
        frameLayout.addView(mCarouselTabView, carouselTabParams);
        // mInfoLayout container for bottom label
        createInfoLayout(layout);
    }
}
