/*
 * Drives a one-line bar that shows, for the selected sub-item of a feed card, a live-status strip
 * and a mark-and-label text, and animates the bar while the card's tab pager scrolls. bind loads
 * the sub-items and setIndex renders the item at an index. onTabScrolling moves that index and
 * fades and slides the bar, while updateLiveStatus pushes live-room updates into matching items.
 * All of these share the items list and the current index. Margins set before the bar attaches are
 * copied into its layout params on attach.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

public class LiveLabelCarousel implements TabPager.TabScrollChangedListener {

    public Context context;
    public IObserver observer;
    /**
     * Field initializers such as items and index run before this body, so initViews already sees
     * an empty list and index -1.
     */
    public LiveLabelCarousel(@NonNull Context context, @NonNull IObserver observer) {
        this.context = context;
        this.observer = observer;
        initViews();
    }
    @NonNull
    public View rootView;
    @NonNull
    public FeedsLiveStatusBar liveStatusBar;
    @NonNull
    public TextView labelView;

    public int leftMargin;
    public int rightMargin;
    /**
     * Horizontal distance the bar slides during a scroll; it is set by setLeftMargin.
     */
    public int labelOffset;

    @NonNull
    public List<ArticleItem2> items = new ArrayList<>();
    /**
     * -1 means no item has been selected yet; bind re-renders only when an index was set.
     */
    public int index = -1;

    public void bind(@NonNull FeedItem feedItem) {
        items.clear();
        if (!CollectionUtils.isEmpty(((ArticleItem2) feedItem.getData()).sub_items)) {
            items.addAll(((ArticleItem2) feedItem.getData()).sub_items);
            // Re-applies the last index to the new list; an index past the new list's end hides
            // the bar.
            if (index != -1) {
                setIndex(index);
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public final int getAvailableWidth() {
        int icon = 0;
        if (liveStatusBar.getVisibility() != View.GONE) {
            icon = liveStatusBar.getWidth();
        }
        int realAvailableWidth = rootView.getWidth() - icon - labelView.getPaddingLeft() - labelView.getPaddingRight();
        // Before layout the root width is 0, so the estimate uses the screen width less both
        // margins instead.
        if (realAvailableWidth > 0) {
            return realAvailableWidth;
        }
        return DisplayUtils.getScreenWidth(context) - leftMargin - rightMargin - icon - labelView.getPaddingLeft() - labelView.getPaddingRight();
    }

    public final void initViews() {
        // With a null parent no layout params are created here; they come from the parent the bar
        // is later added to, which is why the margins are copied on attach.
        rootView = LayoutInflater.from(context).inflate(R.layout.feeds_timeline_carousel_live_label_bar, null, true);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Clears any fade or slide left over from an earlier scroll.
                resetTranslation();
                ViewGroup.MarginLayoutParams rootLayoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();

                if (rootLayoutParams != null) {
                    boolean changed = false;
                    if (rootLayoutParams.leftMargin != leftMargin) {
                        rootLayoutParams.leftMargin = leftMargin;
                        changed = true;
                    }
                    if (rootLayoutParams.rightMargin != rightMargin) {
                        rootLayoutParams.rightMargin = rightMargin;
                        changed = true;
                    }
                    // Layout params are reapplied only when a margin actually changed, which
                    // avoids a needless relayout.
                    if (changed) {
                        rootView.setLayoutParams(rootLayoutParams);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        liveStatusBar = rootView.findViewById(R.id.live_label_view);

        labelView = rootView.findViewById(R.id.label_view);

    }

    public final boolean isSameRoom(@Nullable ArticleItem2 bean, @Nullable LiveStatusInfo payload) {
        // Both sides need a room id: a bean without liveRoom, or a payload with an empty roomId,
        // never matches.
        if (bean != null && bean.liveRoom != null && payload != null && !StringUtils.isEmpty(payload.roomId)) {
            return TextUtils.equals(bean.liveRoom.roomId, payload.roomId);
        }
        return false;
    }

    @NonNull
    public View getView() {
        return rootView;
    }

    public void updateLiveStatus(@NonNull PayloadHolder payloadData) {
        if (payloadData.payload == null) {
            return;
        }
        for (ArticleItem2 item : items) {
            if (isSameRoom(item, payloadData.payload)) {
                LiveRoomUtilKt.applyLiveStatusItemDefault(item, payloadData);
                // Several items may share a room, and each one gets the status. The visible strip
                // is refreshed only when the matched item is the one shown at the current index,
                // compared by identity.
                if (liveStatusBar != null && index >= 0 && index < items.size() && items.get(index) == item) {
                    liveStatusBar.update(payloadData.payload);
                }
            }
        }
    }

    public void resetTranslation() {
        rootView.setTranslationX(0);
        rootView.setAlpha(1);
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        // Example: a margin of 16 plus 4dp at density 3 gives an offset of 28.
        labelOffset = leftMargin + ResHelper.dpToPxInt(4f);

    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void unbind() {
        liveStatusBar.unbind();
    }
    @Override
    public void onTabScrolling(int currentIndex, int dx, int pageWidth, boolean leftScroll, boolean selfDraw) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        if (dx == 0) {
            return;
        }
        if (leftScroll) {
            return;
        }
        int itemSize = items.size();
        boolean isChange = false;
        // Past half a page the label switches to the neighbouring item, wrapping from the first
        // item to the last and back.
        if (Math.abs(dx) * 2 >= pageWidth) {
            if (dx < 0) {
                if (currentIndex == 0) {
                    currentIndex = itemSize - 1;
                } else {
                    currentIndex = currentIndex - 1;
                }
            } else if (dx > 0) {
                if (currentIndex == itemSize - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex = currentIndex + 1;
                }
            }
            isChange = true;
        }
        // setIndex also resets alpha and translation; the values computed below then override that
        // for this frame.
        setIndex(currentIndex);
        float percentFinal = 0;

        if (!isChange) {
            // Example with pageWidth 1000 and labelOffset 28: dx 300 stays on the item with alpha
            // 0.4 and translation -17, while dx 700 moves to the next item with percent 0.4, alpha
            // 0.4 and translation 17.
            float percent = Math.abs(dx) * 1.0f / (pageWidth * 0.5f);
            percentFinal = percent;
            rootView.setAlpha(1 - percent);
        } else {
            float percent = (Math.abs(dx) - pageWidth * 0.5f) * 1.0f / (pageWidth * 0.5f);
                   percentFinal = percent;
            rootView.setAlpha( percent);
        }
        int translation = 0;
        if (dx > 0) {
            if (isChange) {
                translation = Math.round((1 - percentFinal) * labelOffset);
            } else {
                translation = -Math.round(percentFinal * labelOffset);
            }
        } else {
            // Negative dx mirrors the positive case: the old label slides right and the new one
            // comes in from the left.
            if (!isChange) {
                translation =  Math.round(percentFinal * labelOffset);
            } else {
                translation = -Math.round((1 - percentFinal) * labelOffset);
            }
        }
        rootView.setTranslationX(translation);
    }

    public void setIndex(int index) {
        // The index is stored even when it is invalid, so a later bind can render it once the list
        // is long enough.
        this.index = index;
        if (CollectionUtils.isEmpty(items)) {
            rootView.setVisibility(View.GONE);
            return;
        }
        if (index < 0 || index >= items.size()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        ArticleItem2 item = items.get(index);
        if (LiveRoomOverlayData.isLiveItem(item)) {
            // Status-strip visibility is settled before getAvailableWidth runs, because that
            // method reads it to decide how much room the label gets.
            liveStatusBar.setVisibility(View.VISIBLE);
            LiveRoomOverlayData overlayData = LiveRoomOverlayData.fromBean(item);
            liveStatusBar.setBottomData(overlayData,null);
        } else {
            liveStatusBar.setVisibility(View.GONE);
        }


        SpannableStringBuilder labelText = FeedCardUtils.buildMarkAndLabelText(labelView, item, true, true, false, getAvailableWidth());
        // An empty label hides only the text; the bar itself still shows, possibly with just the
        // status strip.
        if (labelText.length() > 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(labelText, TextView.BufferType.SPANNABLE);
        } else {
            labelView.setVisibility(View.GONE);
        }
        rootView.setVisibility(View.VISIBLE);
        resetTranslation();
    }
}
