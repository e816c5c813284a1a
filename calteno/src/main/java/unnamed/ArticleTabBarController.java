/*
 * Drives a bottom bar that shows one card per article sub-item beneath a tab pager, and swaps,
 * fades and slides it as pages settle. bindData turns a feed item's sub-items into the card list,
 * setIndex picks the card the bar shows, and onTabScrolling, fed by the pager, picks the index
 * from the scroll offset and sets the bar's alpha and sideways shift. setScrollOffset must be
 * called first to get any slide, since baseOffset starts at 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

public class ArticleTabBarController implements TabPager.TabScrollChangedListener {

    public Context context;
    //UI
    public ArticleBottomBar bottomBar;
    public int scrollOffset;
    /**
     * Largest sideways shift of the bar in pixels: the value passed to setScrollOffset plus 4dp.
     */
    public int baseOffset;
    public int pageWidth;

    //events
    public IObserver observer;

    //数据
    public List<CardOverlayModel> items = new ArrayList<>();
    /**
     * -1 means no card has been chosen yet, so bindData hides the bar instead of showing one.
     */
    public int currentIndex = -1;

    public ArticleTabBarController(@NonNull Context context,
                                   @NonNull IObserver observer) {
        this.context = context;
        this.observer = observer;
        initBottomBar();
    }

    /**
     * Builds one model per sub-item, each carrying the parent item's timestamp, display type and
     * priority; the content must be an ArticleItem2 or the cast throws.
     */
    public void bindData(@NonNull FeedItem item) {
        List<CardOverlayModel> containers = new ArrayList<>();
        if (!CollectionUtils3.isCollectionEmpty(((ArticleItem2) item.getContent()).sub_items)) {
            for (ArticleItem2 subItem : ((ArticleItem2) item.getContent()).sub_items) {
                CardOverlayModel cardInfoItem = CardOverlayModel.create(item.getTimestamp(),
                        item.getDisplayType(),
                        item.getPriority(),
                        subItem);
                containers.add(cardInfoItem);
            }
        }

        items.clear();
        items.addAll(containers);

        // Reapplying the chosen index refreshes the bar with the new list's card, or hides the bar
        // if that index is now outside the list.
        if (currentIndex != -1) {
            setIndex(currentIndex);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    public final void initBottomBar() {
        bottomBar = new ArticleBottomBar(context, observer);
        bottomBar.setTextColor(ColorResources5.common_white_50_color);
        bottomBar.getArticleBottomTextBar().setOpMarkEnable(false);
    }

    public void resetBottomBarPosition() {
        bottomBar.setTranslationX(0);
        bottomBar.setAlpha(1f);
    }


    public void setScrollOffset(int offset) {
        scrollOffset = offset;
        baseOffset = offset + ResHelper.dpToPxInt(4);
    }

    public void setPageWidth(int width) {
        pageWidth = width;
    }

    @NonNull
    public View getView() {
        return bottomBar;
    }

    /**
     * Only settling scrolls count, so a zero offset or a drag returns early. Past half the page
     * width the index moves by one page, wrapping at both ends. Before that point the current card
     * fades out, and after it the new card fades in. Example with width 1000: offset 250 gives bar
     * alpha 0.5, and offset 750 moves to the next index and also gives alpha 0.5.
     */
    @Override
    public void onTabScrolling(int position, int offset, int width, boolean isDragging, boolean isTabChanged) {

        boolean isMoveLeftEnough = false;

        if (CollectionUtils3.isCollectionEmpty(items)) {
            return;
        }

        //判断是否停下来了
        if (offset == 0) {
            return;
        } else if (isDragging) {
            //滑动中，不处理
            return;
        }

        int size = items.size();
        // Example: size 3, position 2, offset 600, width 1000 gives 1200 >= 1000, so position
        // wraps to 0.
        if (Math.abs(offset) * 2 >= width) {
            isMoveLeftEnough = true;
            if (offset < 0) {
                //往左滑动
                if (position == 0) {
                    position = size - 1;
                } else {
                    position--;
                }
            } else if (offset > 0) {
                //往右滑动
                if (position == size - 1) {
                    position = 0;
                } else {
                    position++;
                }
            }
        }
        // setIndex resets alpha to 1 and the shift to 0, so the values below must be set after it.
        setIndex(position);

        float alpha;
        if (!isMoveLeftEnough) {
            alpha = Math.abs(offset) / (width * 0.5f);
            bottomBar.setAlpha(1 - alpha);
        } else {
            float widthHalf = width * 0.5f;
            alpha = (Math.abs(offset) - widthHalf) / widthHalf;
            bottomBar.setAlpha(alpha);
        }

        float translation;
        if (offset > 0) {
            //往右滑动
            if (!isMoveLeftEnough) {
                // For offset > 0 the bar first drifts left by baseOffset times alpha, then after
                // halfway returns from the right, reaching 0 as alpha reaches 1.
                translation = -Math.round(baseOffset * alpha);
            } else {
                translation = Math.round(baseOffset * (1 - alpha));
            }
        } else {
            //往左滑动
            if (!isMoveLeftEnough) {
                translation = Math.round(baseOffset * alpha);
            } else {
                translation = -Math.round(baseOffset * (1 - alpha));
            }
        }
        bottomBar.setTranslationX(translation);
    }


    /**
     * Stores the index even when the list is empty so a later bindData can apply it; an index
     * outside the list hides the bar.
     */
    public void setIndex(int index) {
        currentIndex = index;
        if (CollectionUtils3.isCollectionEmpty(items)) {
            // 空列表不处理
            return;
        }

        // 设置显示内容
        if (index >= 0 && index < items.size()) {
            bottomBar.setData(items.get(index), null);
            bottomBar.setVisibility(View.VISIBLE);
            resetBottomBarPosition();
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
    }
}
