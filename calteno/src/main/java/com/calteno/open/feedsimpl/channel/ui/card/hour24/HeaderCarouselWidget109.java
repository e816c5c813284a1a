/*
 * Builds the info overlay of the type 109 header carousel and keeps it in step with the current
 * page. createInfoLayout fills a white container with an inflated layout. At the bottom it places
 * a column with the live and labels bar above a two line white title, the dots indicator at the
 * bottom end and the article tab bar at the bottom start. Both bars listen to tab scrolling, get
 * the page index in onTabChanged, receive data in bind and are released in unbind. While attached,
 * the widget is registered on the default EventBus so live room status updates reach the labels
 * bar on the main thread; theme changes that arrive while detached are replayed on the next
 * attach.
 */
package com.calteno.open.feedsimpl.channel.ui.card.hour24;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.calteno.open.feedsimpl.channel.ui.card.carousel.BaseCarouseItemWidget;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.BaseCarouselWidget;
import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.DotsIndicator;
import com.calteno.open.feedsimpl.channel.widget.base.IIndicator;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleTabBarController;
import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.FeedItem;
import unnamed.LayoutRes;
import unnamed.LiveLabelCarousel;
import unnamed.PayloadHolder;
import unnamed.ResHelper;
import unnamed.ViewIds;
import unnamed.ViewIds9;

public class HeaderCarouselWidget109 extends BaseCarouselWidget {

    /**
     * Created lazily by getIndicator with animation style 1 set once, then placed in the overlay
     * by createInfoLayout.
     */
    private DotsIndicator mIndicate;

    /**
     * White outer container passed in to createInfoLayout; setImageLayoutHeight resizes it.
     */
    private FrameLayout mInfoContainer;
    private View mBottomMask;

    private LiveLabelCarousel mCarouselLiveAndLabelsBar;
    private ArticleTabBarController mCarouselArticleBottomBar;

    /**
     * Set when onThemeChanged runs while detached, and cleared in onAttachedToWindow just before
     * the change is replayed.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;

    public HeaderCarouselWidget109(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(@NonNull FeedItem data) {
        super.bind(data);

        // Both helper bars are created in createInfoLayout, so bind must not run before it.
        mCarouselArticleBottomBar.bindData(data);
        mCarouselLiveAndLabelsBar.bind(data);
    }

    @Override
    public void createInfoLayout(FrameLayout layout) {
        mInfoContainer = layout;
        mInfoContainer.setBackgroundColor(ResHelper.getColor(ColorResources.common_default_white_color));

        // Inflated with this widget as parent only to resolve layout params and not attached here;
        // the next line adds it to the container at match parent size.
        ConstraintLayout rootLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(LayoutRes.feeds_109_bottom_layout, this, false);
        mInfoContainer.addView(rootLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // From here mInfoLayout refers to the frame inside the inflated layout, and the column,
        // the indicator and the article bar are all added to it.
        mInfoLayout = rootLayout.findViewById(ViewIds9.fl_info_layout);
        mBottomMask = rootLayout.findViewById(ViewIds9.v_bottom_mask);

        LinearLayout commonLayout = new LinearLayout(getContext());
        commonLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams infoLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom and raised by 34 dp so the title column sits above the indicator
        // and the article bar, which are both 12 dp from the bottom.
        infoLayoutParams.gravity = Gravity.BOTTOM;
        infoLayoutParams.bottomMargin = ResHelper.dpToPxInt(34);
        mInfoLayout.addView(commonLayout, infoLayoutParams);

        int horizontalPadding = ResHelper.dpToPxInt(16);

        mCarouselLiveAndLabelsBar = new LiveLabelCarousel(getContext(), mObserver);
        mCarouselTabView.addTabScrollChangeListener(mCarouselLiveAndLabelsBar);

        FrameLayout.LayoutParams liveAndLabelBarLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        liveAndLabelBarLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        liveAndLabelBarLayoutParams.bottomMargin = ResHelper.dpToPxInt(4);
        mCarouselLiveAndLabelsBar.setLeftMargin(horizontalPadding);
        mCarouselLiveAndLabelsBar.setRightMargin(horizontalPadding);
        // Added to the vertical column before the title, so the labels bar sits directly above it.
        commonLayout.addView(mCarouselLiveAndLabelsBar.getView(), liveAndLabelBarLayoutParams);

        mTitleView.setInitLeftMargin(horizontalPadding);
        mTitleView.setInitRightMargin(horizontalPadding);
        // Titles longer than two lines are cut with an ellipsis at the end; bottom gravity keeps
        // short titles against the bottom edge of their view.
        mTitleView.setMaxLines(2);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        FeedsTextStyle.applyTextStyle(mTitleView, "feed_normal_title_white_bold");
        mTitleView.setGravity(Gravity.BOTTOM);
        mTitleView.setLabelEnable(false);

        commonLayout.addView(mTitleView);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.rightMargin = horizontalPadding;
        params.bottomMargin = ResHelper.dpToPxInt(12);
        mInfoLayout.addView(mIndicate, params);

        mCarouselArticleBottomBar = new ArticleTabBarController(getContext(), mObserver);
        mCarouselTabView.addTabScrollChangeListener(mCarouselArticleBottomBar);
        FrameLayout.LayoutParams articlesBottomBarLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        articlesBottomBarLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        articlesBottomBarLayoutParams.leftMargin = ResHelper.dpToPxInt(16);
        articlesBottomBarLayoutParams.bottomMargin = ResHelper.dpToPxInt(12);
        mCarouselArticleBottomBar.setScrollOffset(horizontalPadding);
        mCarouselArticleBottomBar.setPageWidth(horizontalPadding);
        mInfoLayout.addView(mCarouselArticleBottomBar.getView(), articlesBottomBarLayoutParams);

        doChangeTheme();
    }

    @Override
    public IIndicator getIndicator(Context context) {
        // Creates the indicator on the first call only and returns that same instance on later
        // calls.
        if (mIndicate == null) {
            mIndicate = new DotsIndicator(context);
            mIndicate.setIndicatorAnimationStyle(1);
        }
        return mIndicate;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The flag is cleared before onThemeChanged runs; because the view is attached by then,
        // that call applies the theme directly instead of setting the flag again.
        if ( mThemeChangedAfterDetachedFromWindow ) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }

        // The isRegistered check prevents a second registration across repeated attaches, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregistering on detach means live status events stop reaching the widget while it is
        // off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the labels bar can update its views directly; events arrive
     * only between attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomStatusChanged(@NonNull PayloadHolder data) {
        mCarouselLiveAndLabelsBar.updateLiveStatus(data);
    }

    @Override
    public void unbind() {
        super.unbind();

        mCarouselArticleBottomBar.onDestroy();
        mCarouselLiveAndLabelsBar.unbind();
    }

    @Override
    public void onTabChanged(int index, int fullTabCount) {
        super.onTabChanged(index, fullTabCount);
        // Both bars get the same index, so their content follows the visible page.
        mCarouselArticleBottomBar.setIndex(index);
        mCarouselLiveAndLabelsBar.setIndex(index);
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();

        // A theme change while detached is applied on the next attach
        if (ViewCompat.isAttachedToWindow(this)) {
            doChangeTheme();
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    private void doChangeTheme() {
    }

    @Override
    public void removePaddings() {
    }

    @Override
    public void setImageLayoutHeight(int height) {
        // Only the container height changes, and createInfoLayout must have run first so
        // mInfoContainer is set.
        ViewGroup.LayoutParams layoutParams = mInfoContainer.getLayoutParams();
        layoutParams.height = height;
        mInfoContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void setTabs(List<? extends BaseCarouseItemWidget> tabs) {
        super.setTabs(tabs);

        // Each page widget is searched for its live status view, and only a FeedsLiveStatusBar is
        // forced gone, so pages show no separate live badge; this widget shows live status through
        // its labels bar instead.
        if (!CollectionUtils.isCollectionEmpty(tabs)) {
            for (BaseCarouseItemWidget widget : tabs) {
                View view = widget.findViewById(ViewIds.feeds_card_live_status_widget_id);
                if ( view instanceof FeedsLiveStatusBar) {
                    ((FeedsLiveStatusBar) view).setForceGone(true);
                }
            }
        }
    }
}
