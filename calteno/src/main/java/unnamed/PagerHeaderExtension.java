/*
 * Shows a strip of cards above a channel pager item's pull-to-refresh list and reserves matching
 * space at the top of the list. init inflates the header into the pager item view and adds a
 * zero-height placeholder as a list header view. updateData binds the cards and sums their heights
 * after layout, then toggleHeader calls showHeader or hideHeader. Both animate the placeholder
 * height toward the target through setHeaderOffset, which also shifts the refresh loading view by
 * the same amount. headerHeight is shared by layout sync, the empty-view padding and the
 * pull-scroll settings; isShowAnimating and isHiding block re-entry until cancelHeaderAnimation or
 * an animator end clears them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IHeaderLoadingLayout;
import com.calteno.open.feeds.ui.framework.list.HeaderFooterListView;
import com.calteno.open.feedsimpl.channel.hours24.TimelinePagerItemView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.pager.IChannelPagerItemHeaderAnimListener;
import com.calteno.open.feedsimpl.channel.pager.IChannelPagerItemHeaderExtension;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsPullToRefreshListView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.system.SystemUtil;

import java.util.List;

public class PagerHeaderExtension implements IChannelPagerItemHeaderExtension{

    public static final String TAG = "wi1";

    @NonNull
    public Context context;

    /**
     * Null before init and after onRelease; most methods return early while it is null.
     */
    @Nullable
    public LinearLayout headerView;
    @NonNull
    public CChannelPagerItemView pagerItemView;
    /**
     * Loading view of the pull-to-refresh header; setHeaderOffset moves it down by the same amount
     * as the placeholder height.
     */
    public View refreshHeaderView;
    /**
     * Height the header should reserve in the list; 0 means there are no cards, and toggleHeader
     * then hides the header.
     */
    public int headerHeight;
    /**
     * List header view whose height the animators drive; it keeps the first list rows below the
     * card header.
     */
    public View placeHolderView;
    @NonNull
    public ChannelItem channelItem;

    /**
     * Set only when the wrapper is a CFeedsPullToRefreshListView; otherwise it and the placeholder
     * stay null, and offset changes only reach the refresh header if one exists.
     */
    public CFeedsPullToRefreshListView pullToRefreshView;
    /**
     * Holds at most one show or hide animator; cancelHeaderAnimation cancels it and clears it.
     */
    @Nullable
    public ValueAnimator headerAnimator;
    public boolean isShowAnimating;
    public IObserver observer;
    /**
     * True after updateData received a non-empty list; it decides the empty-view padding, the
     * stick margin and the pull-scroll setup.
     */
    public boolean hasItems;
    public boolean isHiding;
    public int topBarHeight;
    @Nullable
    public IChannelPagerItemHeaderAnimListener animListener;

    /**
     * Returns false before init and after onRelease; otherwise the card helper decides from the
     * header's contents.
     */
    @Override
    public boolean determineTouchEventPriority(MotionEvent event, int downX, int downY) {
        if (headerView == null) {
            return false;
        }
        return CardLayoutHelper.hasTouchPriorityAt(headerView, event, downX, downY);
    }

    @Override
    public int getHeaderViewOriginalBottom() {
        return headerHeight;
    }

    /**
     * Must run before the other methods, since it creates headerView, placeHolderView and
     * refreshHeaderView.
     */
    @Override
    public void init(@NonNull Context context, @NonNull CChannelPagerItemView pagerItemView,
                     @NonNull ChannelItem channelItem, @NonNull IObserver observer) {
        this.context = context;
        this.channelItem = channelItem;
        this.pagerItemView = pagerItemView;
        this.observer = observer;
        headerView = (LinearLayout)
                LayoutInflater.from(context)
                        .inflate(R.layout.feeds_channel_card_header, pagerItemView, false);

        // Consume down events so touches on the header do not reach the views below it.
        headerView.setOnTouchListener((view, event) -> event.getAction() == MotionEvent.ACTION_DOWN);
        // INVISIBLE still gets the header measured and laid out without drawing it; showHeader or
        // hideHeader sets its final visibility.
        headerView.setVisibility(View.INVISIBLE);
        pagerItemView.addView(headerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The placeholder can only be added to a CFeedsPullToRefreshListView, so other wrappers
        // get no reserved space.
        AbsFeedsPullToRefreshListView pullToRefreshWrapper = pagerItemView.getPullToRefreshWrapper();
        if (pullToRefreshWrapper instanceof CFeedsPullToRefreshListView) {
            pullToRefreshView = (CFeedsPullToRefreshListView) pullToRefreshWrapper;
            HeaderFooterListView refreshableView = pullToRefreshView.getRefreshableView();
            placeHolderView = new View(this.context);
            placeHolderView.setContentDescription("placeHolderView");
            // Starts GONE with no height; showHeader makes it VISIBLE before growing it, and
            // hideHeader sets it GONE again after shrinking it.
            placeHolderView.setVisibility(View.GONE);
            refreshableView.addHeaderView(placeHolderView);
            IHeaderLoadingLayout header = pullToRefreshView.getHeader();
            if (header != null) {
                refreshHeaderView = header.getView();
            }
        }

        // Default bar height used by updateStickTopMargin until setTopBarHeight replaces it.
        topBarHeight = ResourceUtils.getDimenAsInt(R.dimen.titlebar_default_height);

    }

    @Override
    public boolean isShown() {
        return headerView != null && headerView.isShown();
    }

    // Binds the items as cards into the header and reports them.
    public final void populateHeader(@NonNull List<FeedItemWrapper> allFeedItems) {
        if (headerView == null) {
            return;
        }
        // Binding must come before the exposure report, so items are reported only after their
        // cards exist.
        CardLayoutHelper.bindCards(headerView, allFeedItems, observer);
        updateItems(allFeedItems);
    }

    public final void updateItems(@Nullable List<FeedItemWrapper> allFeedItems) {
        CardLayoutHelper.trackExposure(allFeedItems, channelItem.getChannelTypeBelongsTo());
    }

    public final void releaseHeaderView() {
        if (headerView == null) {
            return;
        }
        CardLayoutHelper.unbindCards(headerView);
    }

    /**
     * Does nothing if the view is null, has no layout params yet, or already has this height, so
     * an unchanged height never requests a new layout.
     */
    public final void setViewHeight(@Nullable View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.height != height) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    public final void setViewVisibility(@Nullable View view, int visibility) {
        if (view == null) {
            return;
        }
        // Checked first so an unchanged visibility triggers no extra invalidation.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onChannelItemChanged(@NonNull ChannelItem channelItem) {
        this.channelItem = channelItem;
    }

    /**
     * Keeps headerHeight equal to the header's laid-out height, which is 0 unless the header is
     * VISIBLE. Example: a visible header measures 240 while headerHeight is 200 and no animation
     * runs. The placeholder and refresh header are set to 240, and the header is moved up by 240
     * if the list is past its first row. headerHeight then becomes 240 and the empty view padding
     * follows.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (headerView == null) {
            return;
        }
        int headerHeight = this.headerHeight;
        int currentHeight = 0;
        if (headerView.getVisibility() == View.VISIBLE) {
            currentHeight = headerView.getHeight();
        }
        if (headerView.getVisibility() == View.VISIBLE
                && currentHeight != headerHeight) {
            // While an animator runs it drives the placeholder height, so layout must not override
            // it mid-animation.
            if (headerHeight > 0 && !isShowAnimating && !isHiding) {
                View listView = pagerItemView.getListView();
                if (listView instanceof ListView && ((ListView) listView).getFirstVisiblePosition() > 0) {
                    headerView.setTranslationY(-currentHeight);
                }
                setHeaderOffset(currentHeight);
            }
        }
        if (this.headerHeight != currentHeight) {
            this.headerHeight = currentHeight;
            updateEmptyViewPadding();
        }
    }

    @Override
    public void onListFirstItemInvisible() {
        if (headerView != null) {
            // Moves the header up by its full height so it leaves the screen once the first list
            // row has scrolled away.
            headerView.setTranslationY(-headerHeight);
        }
    }

    @Override
    public void onListScroll(int scrollY) {
        if (headerView != null) {
            // The header follows the list scroll directly, using the value passed in as its
            // translation.
            headerView.setTranslationY(scrollY);
        }
    }

    @Override
    public void onRelease() {
        // The animator is cancelled first so its listeners cannot touch the header after it is
        // removed below; cards are unbound before the views go away.
        cancelHeaderAnimation();
        clearHeaderContent();
        removeRefreshHeader();
        if (headerView != null) {
            pagerItemView.removeView(headerView);
            headerView = null;
        }
        headerHeight = 0;
        // Zeroes the placeholder height and the refresh header translation, and the padding step
        // then resets the empty view's top padding to 0.
        setHeaderOffset(0);
        updateEmptyViewPadding();
    }

    public final void clearHeaderContent() {
        if (headerView != null) {
            // Cards are unbound before their views are removed, so the helper can still reach
            // them.
            releaseHeaderView();
            headerView.removeAllViews();
        }
    }

    public void hideHeader(boolean withAnim) {
        // A hide already in progress is left to finish; cancelHeaderAnimation must come before
        // isHiding is set, since it resets the flag.
        if (isHiding) {
            return;
        }
        cancelHeaderAnimation();
        isHiding = true;
        // Animates only when the placeholder occupies space; otherwise the header is just set GONE
        // synchronously.
        if (placeHolderView != null && placeHolderView.getHeight() != 0 && placeHolderView.getVisibility() != View.GONE) {
            // 300 ms with animation, 0 ms without; a zero duration still runs the start and end
            // callbacks.
            final long duration = withAnim ? 300 : 0;
            headerAnimator = ValueAnimator
                    .ofInt(placeHolderView.getHeight(), 0)
                    .setDuration(duration);

            headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    onHeaderAnimatorUpdate(animation);
                }
            });
            headerAnimator.addListener(new AnimatorListenerAdapter() {
                // Reset in onAnimationStart; a cancelled hide leaves the placeholder at whatever
                // height it had reached.
                public boolean cancelled;
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!cancelled) {
                        setViewVisibility(placeHolderView, View.GONE);
                    }
                    if (animListener != null) {
                        animListener.onHideHeaderAnimEnd(cancelled);
                    }
                    isHiding = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The cards disappear at once, while the placeholder space shrinks over the
                    // animation.
                    setViewVisibility(headerView, View.GONE);
                    updateStickTopMargin();
                    cancelled = false;
                    if (animListener != null) {
                        animListener.onHideHeaderAnimStart(duration);
                    }
                }
            });
            headerAnimator.start();
        } else {
            setViewVisibility(headerView, View.GONE);
            isHiding = false;
        }
    }

    public final void toggleHeader() {
        // A height of 0 means there is nothing to show, so the header is hidden; any other height
        // is shown at that height.
        if (headerHeight == 0) {
            hideHeader(true);
        }  else {
            showHeader(true);
        }
        updateEmptyViewPadding();
    }

    @Override
    public void setTopBarHeight(int topMargin) {
        topBarHeight = topMargin;
        // The stick margin depends on the bar height, so it is applied again at once.
        updateStickTopMargin();
    }

    public final void updateStickTopMargin() {
        // Only TimelinePagerItemView has a stick margin. Example: with items, a 48 px bar and a 24
        // px status bar, the margin is 72; without items it is 0.
        if (pagerItemView instanceof TimelinePagerItemView) {
            int margin = 0;
            if (hasItems) {
                margin = topBarHeight + SystemUtil.getStatusBarHeight(context);
            }
            ((TimelinePagerItemView) pagerItemView).setStickTopMargin(margin);
        }
    }

    public final void onHeaderAnimatorUpdate(@NonNull ValueAnimator animation) {
        // The cast holds because both animators are built with ofInt.
        setHeaderOffset((Integer) animation.getAnimatedValue());
    }

    public final void updateEmptyViewPadding() {
        if (pagerItemView != null) {
            View emptyView = pagerItemView.getEmptyView();
            if (emptyView != null) {
                // Top padding equals headerHeight so the empty state sits below the cards; left,
                // right and bottom padding are kept.
                if (hasItems) {
                    emptyView.setPadding(emptyView.getPaddingLeft(),
                            headerHeight,
                            emptyView.getPaddingRight(),
                            emptyView.getPaddingBottom());
                } else {
                    emptyView.setPadding(emptyView.getPaddingLeft(),
                            0,
                            emptyView.getPaddingRight(),
                            emptyView.getPaddingBottom());
                }
            }
        }
    }

    /**
     * Empty or null data, or a call before init, clears the cards and hides the header. Otherwise
     * the cards are bound and their height is measured after layout.
     */
    public void updateData(@Nullable List<FeedItemWrapper> feedItemWrappers) {
        if (headerView == null ||
                CollectionUtils3.isCollectionEmpty(feedItemWrappers)) {
            clearHeaderContent();
            hasItems = false;
            if (headerView != null) {
                headerView.removeAllViews();
                setViewVisibility(headerView, View.GONE);
            }
            headerHeight = 0;
            hideHeader(true);
        } else {
            hasItems = true;
            populateHeader(feedItemWrappers);
            // Binding produced no card views, so with height 0 toggleHeader takes the hide path.
            if (headerView.getChildCount() == 0) {
                headerHeight = 0;
                toggleHeader();
            } else {
                if (headerView.getVisibility() == View.GONE) {
                    // Invisible views are still laid out, so the cards get their heights
                    headerView.setVisibility(View.INVISIBLE);
                }
                // Sum the card heights once they are laid out
                headerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The post may run after onRelease has cleared headerView.
                        if (headerView == null) {
                            return;
                        }
                        int totalHeight = 0;
                        for (int i = 0; i < headerView.getChildCount(); i++) {
                            totalHeight = totalHeight
                                    + headerView.getChildAt(i).getHeight();
                        }
                        // Toggles only on a change, so repeated data with the same height does not
                        // restart an animation. Example: cards of 80, 120 and 100 give 300; from 0
                        // this grows the placeholder from 0 to 300.
                        if (totalHeight != headerHeight) {
                            headerHeight = totalHeight;
                            toggleHeader();
                        }
                    }
                });
            }
        }
        // Runs in both branches so the pull limits follow hasItems and headerHeight.
        updatePullRefreshScroll();
    }

    public void setHeaderOffset(int offset) {
        setViewHeight(placeHolderView, offset);
        // The refresh loading view moves down by the same amount the placeholder grows, so it
        // stays below the card header.
        setHeaderTranslationY(offset);
    }

    public final void setHeaderTranslationY(float offset){
        if (this.refreshHeaderView != null && this.refreshHeaderView.getTranslationY() != offset) {
            this.refreshHeaderView.setTranslationY(offset);
        }
    }

    public final void cancelHeaderAnimation() {
        if (headerAnimator != null) {
            // cancel() runs the listener's cancel and end callbacks while they are still attached;
            // the listeners are removed afterwards so a stale animator fires nothing later.
            if (headerAnimator.isStarted()) {
                headerAnimator.cancel();
            }
            headerAnimator.removeAllListeners();
            headerAnimator.removeAllUpdateListeners();
            headerAnimator = null;
        }
        // Both flags are reset even when no animator exists, so a new show or hide can start.
        isShowAnimating = false;
        isHiding = false;
    }

    public final void removeRefreshHeader() {
        if (pullToRefreshView != null) {
            HeaderFooterListView refreshableView = pullToRefreshView.getRefreshableView();
            if (refreshableView != null && placeHolderView != null) {
                refreshableView.removeHeaderView(placeHolderView);
            }
        }
    }

    public void setAnimListener(@Nullable IChannelPagerItemHeaderAnimListener listener) {
        this.animListener = listener;
    }

    public final void updatePullRefreshScroll() {
        // Without items, max pull scroll is 0 and the offset interpolator is cleared; with items,
        // max pull scroll is set to 0 only once the header has a nonzero height.
        if (!hasItems) {
            if (pullToRefreshView != null) {
                pullToRefreshView.setMaxPullScroll(0);
                pullToRefreshView.setScrollOffsetInterpolator(null);
            }

        } else {
            if (pullToRefreshView == null) {
                return;
            }
            if (headerHeight == 0) {
                return;
            }
            pullToRefreshView.setMaxPullScroll(0);

        }
    }
    public final void showHeader(boolean withAnim) {
        // A show in progress is left to finish.
        if (isShowAnimating) {
            return;
        }
        cancelHeaderAnimation();
        isShowAnimating = true;
        if (headerHeight != 0 && placeHolderView != null) {
            // Already open at the target height, so the header is made visible without an
            // animator.
            if (placeHolderView.getHeight() == headerHeight
                    && placeHolderView.getVisibility() == View.VISIBLE) {
                setViewVisibility(headerView, View.VISIBLE);
                isShowAnimating = false;
                return;
            }
            String message = "showHeader withAnim:" + withAnim;
            final long duration = withAnim ? 300 : 0;
            // Grows the placeholder from its current height, which may be a partial height left by
            // a cancelled hide, up to headerHeight.
            headerAnimator = ValueAnimator
                    .ofInt(placeHolderView.getHeight(), headerHeight)
                    .setDuration(duration);

            headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    onHeaderAnimatorUpdate(animation);
                }
            });
            headerAnimator.addListener(new AnimatorListenerAdapter() {
                public boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    String message = "showHeader withAnim:" + withAnim + ", cancel";
                    // Also stops the alpha fade started in onAnimationStart.
                    headerView.animate().cancel();
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    String message = "showHeader withAnim:" + withAnim + ", end";
                    if (!cancelled) {
                        // Visibility and full alpha are forced here because a zero-duration run
                        // can end before the fade completes.
                        setViewVisibility(headerView, View.VISIBLE);
                        if (headerView != null) {
                            headerView.setAlpha(1);
                        }
                    }
                    if (animListener != null) {
                        animListener.onShowHeaderAnimEnd(cancelled);
                    }
                    isShowAnimating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    String message = "showHeader withAnim:" + withAnim + ", start";
                    cancelled = false;
                    updateStickTopMargin();
                    setViewVisibility(headerView, View.VISIBLE);
                    // The header starts transparent and fades to opaque over the same duration as
                    // the placeholder growth.
                    headerView.setAlpha(0);
                    headerView.animate().alpha(1).setDuration(duration).start();
                    // The placeholder must be VISIBLE for its height change to take space in the
                    // list.
                    setViewVisibility(placeHolderView, View.VISIBLE);
                    if (animListener != null) {
                        animListener.onShowHeaderAnimStart(duration);
                    }
                }
            });
            headerAnimator.start();
            return;
        }
        // Reached when headerHeight is 0 or there is no placeholder, so no space can be reserved
        // and the header stays hidden.
        setViewVisibility(headerView, View.GONE);
        isShowAnimating = false;
    }

}
