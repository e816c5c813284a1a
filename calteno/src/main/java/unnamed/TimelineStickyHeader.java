/*
 * Keeps a date widget pinned above a feeds list. The constructor adds a hidden container holding
 * the widget to the parent view. On each scroll, onListScrolled shows the container unless
 * suppressed, places it vertically from the list header or topOffset, and binds the date of the
 * card at the top. currentPosition caches the last bound adapter position, so bindTopDate rebinds
 * only on change; show and resetPosition clear it to -1 to force a rebind. Filter labels come from
 * the first ChannelFilterInfo item in the adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.list.BaseFeedsListView;
import com.calteno.open.feedsimpl.channel.hours24.BaseTimelineDateCard;
import com.calteno.open.feedsimpl.channel.hours24.IOnFilterCheckChangedListener;
import com.calteno.open.feedsimpl.channel.hours24.TimeLineTopDateWidget;
import com.calteno.open.feedsimpl.channel.hours24.TimelineNormalDateCard;
import com.calteno.open.feedsimpl.channel.hours24.TimelineTopDateCard;

import java.util.List;

/**
 * 吸顶Header
 */
public class TimelineStickyHeader {
    public BaseFeedsListView listView;
    @NonNull
    public FrameLayout stickyContainer;
    @NonNull
    public TimeLineTopDateWidget topDateWidget;
    /**
     * Adapter position last bound into the widget. -1 means none, so the next bindTopDate call
     * rebinds whatever card it finds.
     */
    public int currentPosition = -1;
    /**
     * When true, scrolling no longer makes the container visible, and setSuppressed(true) hides it
     * at once. show still makes it visible regardless.
     */
    public boolean suppressed;
    public boolean compact;
    public int topOffset = 0; // 顶部偏移

    public TimelineStickyHeader(@NonNull BaseFeedsListView listView, @NonNull ViewGroup parentView, boolean compact) {
        this.listView = listView;
        this.compact = compact;
        stickyContainer = new FrameLayout(listView.getContext());
        topDateWidget = new TimeLineTopDateWidget(listView.getContext(), compact);
        stickyContainer.addView(topDateWidget);
        parentView.addView(stickyContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container starts hidden and becomes visible only through show or onListScrolled.
        stickyContainer.setVisibility(View.GONE);
    }

    public void detach() {
        ViewGroup parent = (ViewGroup) stickyContainer.getParent();
        // Calling detach a second time finds no parent and does nothing.
        if (null != parent) {
            parent.removeView(stickyContainer);
        }
    }

    @Nullable
    public final AbstractCard findTopCard() {
        for (int index = 0; index < listView.getChildCount(); index++) {
            View child = listView.getChildAt(index);
            if (child instanceof AbstractCard) {
                AbstractCard card = (AbstractCard) child;
                // Cards of type 146 are skipped unless they are the last child, so a screen whose
                // last child is such a card still yields a card.
                if (card.getData().getCardType() != 146 || index == listView.getChildCount() - 1) {
                    return card;
                }
            }
        }
        return null;
    }

    @Nullable
    public final BaseTimelineDateCard findDateCardAt(int top) {
        for (int index = 0; index < listView.getChildCount(); index++) {

            View child = listView.getChildAt(index);
            if (child instanceof BaseTimelineDateCard) {
                // Children are checked top-down, and the first match wins. A top date card matches
                // when its top is at or above the threshold, while any other date card must be
                // strictly above it. For example, with threshold 0, a TimelineTopDateCard at 0
                // matches but a normal date card at 0 does not.
                if ((child instanceof TimelineTopDateCard) && child.getTop() <= top) {
                    return (BaseTimelineDateCard) child;
                } else if (child.getTop() < top) {
                    return (BaseTimelineDateCard) child;
                }
            }
        }
        return null;
    }

    @Nullable
    public List<FilterLabel> getFilterLabels() {
        return topDateWidget.getCurrentFilterLabels();
    }

    public void hide() {
        stickyContainer.setVisibility(View.GONE);
    }

    public void resetPosition() {
        currentPosition = -1;
    }

    /**
     * 刷新标签数据
     */
    public void refresh() {
        updateFilterLabels();
    }

    public void show() {
        // Clearing the cached position makes the next scroll rebind the date even if the same card
        // is at the top.
        currentPosition = -1;
        stickyContainer.setVisibility(View.VISIBLE);
        updateFilterLabels();
    }

    public void hideSticky() {
        stickyContainer.setVisibility(View.GONE);
    }

    public void onListScrolled(AbsListView view, int offset) {
        // 没有view 直接返回
        View firstVisibleChild = listView.getChildAt(0);
        if (firstVisibleChild == null) {
            return;
        }
        int headerTop = firstVisibleChild.getTop();
        int isShowTopDateThreshold = topOffset;
        // 默认显示的view
        BaseTimelineDateCard topVisibleCard = findDateCardAt(isShowTopDateThreshold);
        if (!listView.getHeaderViewContainer().isShown()) {
            // 没有 header
            if (!suppressed) {
                stickyContainer.setVisibility(View.VISIBLE);
            }
            // In both branches, when the condition fails the translation keeps its previous value
            // rather than being reset.
            if (firstVisibleChild instanceof TimelineNormalDateCard) {
                if (headerTop <= topOffset) {
                    stickyContainer.setTranslationY(topOffset);
                }
            } else {
                // The container moves to topOffset when no date card was found at the threshold,
                // or when the found card's top is not above the threshold.
                if (null == topVisibleCard || isShowTopDateThreshold <= topVisibleCard.getTop()) {
                    stickyContainer.setTranslationY(topOffset);
                }
            }
        } else {
            // The header's bottom edge decides the offset. With topOffset 100, a header bottom of
            // 250 gives translation 250, a bottom of 60 gives 100, and a negative bottom also
            // gives 100.
            int headHeight = listView.getHeaderViewContainer().getBottom();
            if (headHeight >= 0) {
                if (!suppressed) {
                    stickyContainer.setVisibility(View.VISIBLE);
                }
                int marginHeight = topOffset;
                if (headHeight >= marginHeight) {
                    stickyContainer.setTranslationY(headHeight);
                } else {
                    stickyContainer.setTranslationY(topOffset);
                }
            } else {
                stickyContainer.setTranslationY(topOffset);
            }
        }
        // A null card here makes bindTopDate fall back to the first non-146 card on screen.
        bindTopDate(topVisibleCard);
    }

    public void playArrowAnimation(boolean isExpanded) {
        topDateWidget.playStickyArrowAnimation(isExpanded);
    }

    public void resetFilterButton() {
        topDateWidget.resetFilterBtnToLastSelectionState();
    }

    public void setFilterEnabled(boolean enabled) {
        topDateWidget.setFilterBtnEnable(enabled);
    }

    public void setTopDateClickListener(@NonNull View.OnClickListener listener) {
        topDateWidget.setOnClickTopDateListener(listener);
    }

    public void setFilterCheckListener(@NonNull IOnFilterCheckChangedListener listener) {
        topDateWidget.setOnFilterCheckChangedListener(listener);
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
        // Clearing suppression does not show the container; the next scroll or show call does.
        if (suppressed) {
            stickyContainer.setVisibility(View.GONE);
        }
    }

    public final void updateFilterLabels() {
        // Adapter items are scanned in order, and only the first ChannelFilterInfo is used. If
        // there is none, the widget keeps its current labels.
        int itemCount = listView.getListAdapter().getCount();
        for (int index = 0; index < itemCount; index++) {
            final FeedItemWrapper itemWrapper = (FeedItemWrapper) listView.getListAdapter().getItem(index);
            if (null != itemWrapper && itemWrapper.getContent() instanceof ChannelFilterInfo) {
                topDateWidget.updateFilterLabelList(((ChannelFilterInfo) itemWrapper.getContent()).filterLabels);
                return;
            }
        }
    }

    public final void bindTopDate(BaseTimelineDateCard firstVisibleChild) {
        AbstractCard target = firstVisibleChild == null ? findTopCard() : firstVisibleChild;
        if (target == null) {
            return;
        }
        int position = target.getData().getPosition();
        // Rebinding is skipped while the same position is already shown.
        if (currentPosition != position) {
            // Any exception from the adapter lookup or binding is swallowed, and currentPosition
            // then keeps its old value.
            try {
                FeedItemWrapper item = (FeedItemWrapper) listView.getListAdapter().getItem(position);
                final long itemTime = DateFilterUtils.getItemTime(item);
                // Items without a positive time are not bound, and currentPosition stays
                // unchanged, so a later scroll tries them again.
                if (itemTime > 0) {
                    topDateWidget.bind(item);
                    currentPosition = position;
                }
            } catch (Throwable e) {
            }
        }
    }
}
