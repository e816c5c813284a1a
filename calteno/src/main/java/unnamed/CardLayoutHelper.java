/*
 * Static helpers keep a LinearLayout of AbstractCard children in step with a list of feed items.
 * bindCards unbinds every card and trims surplus children. For each item it reuses the child whose
 * card type equals the item's index, or builds one through CardFactory2, then binds it. Other
 * helpers find a card by type, send a command to each card, decide touch priority under a screen
 * point, and report each item's exposure to a tracker if one is registered.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.List;

/**
 * 卡片工具
 */
public class CardLayoutHelper {

  public static void bindCards(
      @NonNull LinearLayout cardLayout,
      @NonNull List<FeedItemWrapper> stories,
      @NonNull IObserver clickObserver
  ) {
    final int size = stories.size();
    int viewCount = cardLayout.getChildCount();
    // Unbinding before any removal means children trimmed or replaced below have already been
    // unbound.
    unbindCards(cardLayout);

    if (viewCount > size) {
      // Removes from the end so indices stay valid; with 4 children and 2 items, index 3 goes,
      // then index 2.
      for (int i = viewCount; i > size; -- i) {
        cardLayout.removeViewAt(i - 1);
      }
    }

    for (int i = 0; i < size; ++ i) {
      FeedItemWrapper story = stories.get(i);
      AbstractCard cardView = null;
      if (cardLayout.getChildCount() > i) {
        View view = cardLayout.getChildAt(i);
        if (view instanceof AbstractCard) {
          AbstractCard card = (AbstractCard) view;
          if (card.getCardType() == story.getIndex()) {
            cardView = card;
          } else {
            // A card of the wrong type is dropped and a new one is inserted at the same index. A
            // child at i that is not an AbstractCard is kept, and the new card goes in front of
            // it.
            cardLayout.removeViewAt(i);
          }
        }
      }

      if (cardView == null) {
        cardView = CardFactory2.getInstance().createCard(
            story.getIndex(), story.getInvalidIndex(), cardLayout.getContext(), clickObserver);

        if (cardView != null) {
          cardLayout.addView(cardView, i);
          // Asserts the layout holds fewer than three children after each insert.
          AssertUtil.assertTrue(cardLayout.getChildCount() < 3);
        }
      }

      if (cardView != null) {
        // If the factory returned null, the item is skipped and slot i holds no card for it.
        cardView.bind(i, story);
      }
    }
  }

  public static boolean hasTouchPriorityAt(@NonNull ViewGroup root, MotionEvent event, int x, int y) {
    if (root.getChildCount() <= 0) {
      return false;
    }

    for (int i = 0; i < root.getChildCount(); ++ i) {
      View view = root.getChildAt(i);
      Rect rect = ViewHelper.getScreenRect(view);
      // Only the first child whose screen rect holds (x, y) decides. A hit on a child that is not
      // an IScrollableTabItem returns false without checking later children.
      if (rect.contains(x, y)) {
        if (view instanceof IScrollableTabItem) {
          return ((IScrollableTabItem) view).determineTouchEventPriority(event);
        }
        return false;
      }
    }

    return false;
  }

  @Nullable
  public static AbstractCard findCardByType(@NonNull LinearLayout root, int cardType) {
    if (root.getChildCount() <= 0) {
      return null;
    }

    for (int i = 0; i < root.getChildCount(); ++ i) {
      View child = root.getChildAt(i);
      if (child instanceof AbstractCard) {
        AbstractCard card = (AbstractCard) child;
        if (card.getCardType() == cardType) {
          // Returns the first match in child order, so duplicate types hide later cards.
          return card;
        }
      }
    }

    return null;
  }

  public static void dispatchCommand(@NonNull LinearLayout root, int command, RecyclableBundle bundle, RecyclableBundle outBundle) {
    if (root.getChildCount() <= 0) {
      return;
    }

    for (int i = 0; i < root.getChildCount(); ++ i) {
      View child = root.getChildAt(i);
      if (child instanceof AbstractCard) {
        AbstractCard card = (AbstractCard) child;
        // Every card gets the same bundle and outBundle, so each card sees what earlier cards
        // wrote into outBundle.
        card.processCommand(command, bundle, outBundle);
      }
    }
  }

  public static void trackExposure(@Nullable List<FeedItemWrapper> stories, @NonNull ChannelType channelType) {
    IFeedsCardTracker cardTracker = TrackerManager.getInstance().getTracker(IFeedsCardTracker.class);
    if (cardTracker != null && !CollectionUtils3.isCollectionEmpty(stories)) {
      for (FeedItemWrapper story:stories) {
        cardTracker.trackCardExposure(channelType, story, null);
      }
    }
  }

  public static void unbindCards(@NonNull LinearLayout cardLayout) {
    if (cardLayout.getChildCount() <= 0) {
      return;
    }

    for (int i = 0; i < cardLayout.getChildCount(); ++ i) {
      View view = cardLayout.getChildAt(i);
      if (view instanceof AbstractCard) {
        AbstractCard cardView = (AbstractCard) view;
        cardView.unbind();
      }
    }
  }
}
