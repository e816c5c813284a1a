/*
 * Decides whether a feed card should carry the user interaction widget, and inserts, rebinds or
 * removes that widget inside a card's vertical LinearLayout. The static enabled switch gates
 * shouldShowInteraction, and it must be on before bindInteractionWidget runs because that method
 * asserts it. Visibility rests on isInteractionHidden, which in turn reads hasFirstComment. The
 * find and remove helpers look only at a layout's direct children and act on the first
 * CardUserInteractionWidget they meet.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.BizStyleMask;
import com.calteno.open.feeds.model.api.bean.dataitem.UserComment;
import com.calteno.open.feedsimpl.channel.ui.card.comments.CardUserInteractionWidget;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

/**
 * Description: 卡片内互动组件相关工作辅助类
 */
public class CardInteractionUtils {
    private static transient IpChange $ipChange;
    /**
     * 开关. 默认关闭.
     */
    public static boolean enabled = false;

    public static boolean isInteractionHidden(@NonNull ArticleItem item) {
        if (AndroidInstantRuntime.support($ipChange, "44240")) {
            return ((Boolean) $ipChange.ipc$dispatch("44240", new Object[]{item})).booleanValue();
        }
        // The item counts as hidden only when every channel is off: no comment reading or writing,
        // no sharing, no liking, and no first comment with text. Any single one, for example
        // likeEnable alone, makes this return false.
        return (item.isEnableReadComment() || item.isEnableWriteComment() || item.shareEnable || item.likeEnable || hasFirstComment(item)) ? false : true;
    }

    @Nullable
    public static CardUserInteractionWidget findInteractionWidget(@NonNull ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "44245")) {
            return (CardUserInteractionWidget) $ipChange.ipc$dispatch("44245", new Object[]{parent});
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Only direct children are scanned, so a widget nested deeper is not found, and the
            // first match wins.
            if (parent.getChildAt(i) instanceof CardUserInteractionWidget) {
                return (CardUserInteractionWidget) parent.getChildAt(i);
            }
        }
        return null;
    }

    public static boolean hasFirstComment(@NonNull ArticleItem item) {
        if (AndroidInstantRuntime.support($ipChange, "44247")) {
            return ((Boolean) $ipChange.ipc$dispatch("44247", new Object[]{item})).booleanValue();
        }
        UserComment firstUserComment = item.getFirstUserComment();
        // A first comment whose message is null or empty counts as absent.
        return (firstUserComment == null || TextUtils.isEmpty(firstUserComment.message)) ? false : true;
    }

    public static void removeInteractionWidget(@NonNull LinearLayout parent) {
        if (AndroidInstantRuntime.support($ipChange, "44251")) {
            $ipChange.ipc$dispatch("44251", new Object[]{parent});
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (parent.getChildAt(i) instanceof CardUserInteractionWidget) {
                // Returning right after the removal means at most one widget goes per call, and
                // the loop never reads indices that the removal has shifted.
                parent.removeViewAt(i);
                return;
            }
        }
    }

    public static void setEnabled(boolean enabled) {
        if (!AndroidInstantRuntime.support($ipChange, "44253")) {
            CardInteractionUtils.enabled = enabled;
        } else {
            $ipChange.ipc$dispatch("44253", new Object[]{Boolean.valueOf(enabled)});
        }
    }

    public static boolean shouldShowInteraction(@NonNull ArticleItem item) {
        if (AndroidInstantRuntime.support($ipChange, "44257")) {
            return ((Boolean) $ipChange.ipc$dispatch("44257", new Object[]{item})).booleanValue();
        }
        // All three must hold: the switch is on, the item is not hidden, and its biz_style has the
        // MASK_SHOW_INTERACTIVE bit set. An item with likeEnable true but that bit clear still
        // returns false.
        return enabled && !isInteractionHidden(item) && (item.biz_style & BizStyleMask.MASK_SHOW_INTERACTIVE.value) != 0;
    }

    public static void bindInteractionWidget(@NonNull LinearLayout parentView, @NonNull FeedItem feedItem, @NonNull IObserver observer) {
        if (AndroidInstantRuntime.support($ipChange, "44260")) {
            $ipChange.ipc$dispatch("44260", new Object[]{parentView, feedItem, observer});
            return;
        }
        AssertUtil.assertTrue(enabled);
        // An orientation of 1 is LinearLayout.VERTICAL, which placing the widget just above the
        // bottom bar relies on.
        AssertUtil.assertTrue(parentView.getOrientation() == 1);
        // Unlike shouldShowInteraction, this decision ignores the biz_style bit.
        boolean shouldShowInteraction = !isInteractionHidden(feedItem.getArticleItem());
        CardUserInteractionWidget cardUserInteractionWidget = findInteractionWidget(parentView);
        if (shouldShowInteraction) {
            if (cardUserInteractionWidget == null) {
                int bottomBarIdx = -1;
                int childCount = parentView.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    } else if (parentView.getChildAt(i) instanceof ArticleBottomBar) {
                        bottomBarIdx = i;
                        break;
                    } else {
                        i++;
                    }
                }
                // The layout is expected to contain an ArticleBottomBar. If this assertion does
                // not stop execution, addView with index -1 appends the widget at the end.
                AssertUtil.assertTrue(bottomBarIdx >= 0);
                cardUserInteractionWidget = new CardUserInteractionWidget(parentView.getContext());
                cardUserInteractionWidget.setId(ViewIds9.st_feeds_card_user_interaction);
                // Inserting at the bar's index pushes the bar down one slot, so the widget sits
                // directly above it. With the bar at index 3, the widget takes index 3 and the bar
                // moves to 4.
                parentView.addView(cardUserInteractionWidget, bottomBarIdx);
            }
            // An existing widget, for example one in a reused card view, is rebound with the new
            // observer and item instead of a second widget being added.
            cardUserInteractionWidget.setObserver(observer);
            cardUserInteractionWidget.bind(feedItem);
        } else if (cardUserInteractionWidget != null) {
            // Removal goes through the widget's own parent, and happens only when that parent is a
            // ViewGroup.
            ViewParent parent = cardUserInteractionWidget.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(cardUserInteractionWidget);
            }
        }
    }
}
