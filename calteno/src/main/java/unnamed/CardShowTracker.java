/*
 * Finds the card children of a view group that sit at least half inside the group's on-screen
 * visible area, and passes their non-null data to the registered observers. reportCardShow resets
 * the visibleStart/visibleEnd index range and then calls getVisibleCards, which fills that range
 * while collecting the cards. It then gathers each card's data and notifies every non-null
 * observer with a flag of true. The observer list is public state kept across calls, and
 * addObserver keeps duplicates out of it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.biz.cardshow.STCardShowObserver;

import java.util.ArrayList;
import java.util.List;

public class CardShowTracker {
    private static transient IpChange $ipChange;
    public List<STCardShowObserver> observers = new ArrayList();
    /**
     * End of the visible child range, exclusive; when it equals visibleStart the range is empty.
     */
    public int visibleEnd;
    public int visibleStart;

    public final List<AbstractCard> getVisibleCards(ViewGroup viewGroup) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "26843")) {
            if (viewGroup == null) {
                return null;
            }
            Rect rect = new Rect();
            viewGroup.getGlobalVisibleRect(rect);
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof AbstractCard) {
                    Rect childRect = new Rect();
                    // childRect is the child's visible part in screen coordinates, compared with
                    // the group's visible rect taken above; example: height 100, group bottom 500,
                    // visible top 460 gives 510 > 500 so the card is skipped, while top 440 gives
                    // 490 and it counts.
                    childAt.getGlobalVisibleRect(childRect);
                    // A card counts as shown when at least half of it is inside the group.
                    if (childRect.top + (childAt.getHeight() / 2) <= rect.bottom && childRect.bottom - (childAt.getHeight() / 2) >= rect.top) {
                        // Relies on both indices being equal at the first hit, which
                        // reportCardShow ensures by zeroing them; cards at children 2, 3 and 4
                        // give start 2 and end 5, and any non-card child between hits is inside
                        // that range too.
                        if (this.visibleStart == this.visibleEnd) {
                            this.visibleStart = i;
                            this.visibleEnd = i + 1;
                        } else {
                            this.visibleEnd = i + 1;
                        }
                        arrayList.add((AbstractCard) childAt);
                    }
                }
            }
            return arrayList;
        }
        // When a $ipChange dispatcher is installed and supports this key, the whole lookup is
        // forwarded to it instead.
        return (List) $ipChange.ipc$dispatch("26843", new Object[]{this, viewGroup});
    }

    public void addObserver(STCardShowObserver sTCardShowObserver) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "26893")) {
            // contains uses equals, so an observer equal to one already held is not added twice.
            if (!this.observers.contains(sTCardShowObserver)) {
                this.observers.add(sTCardShowObserver);
            }
        } else {
            $ipChange.ipc$dispatch("26893", new Object[]{this, sTCardShowObserver});
        }
    }

    public void reportCardShow(ViewGroup viewGroup) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "26886")) {
            if (viewGroup != null) {
                // Zeroed first so getVisibleCards starts a fresh range rather than extending the
                // one from the last report.
                this.visibleStart = 0;
                this.visibleEnd = 0;
                List<AbstractCard> visibleCards = getVisibleCards(viewGroup);
                // A null or empty card list means observers are not called at all.
                if (!CollectionUtils.isCollectionEmpty(visibleCards)) {
                    ArrayList arrayList = new ArrayList(visibleCards.size());
                    for (AbstractCard card : visibleCards) {
                        // Cards without data are left out, so observers can still receive an empty
                        // list when every visible card lacks data.
                        if (card.getData() != null) {
                            arrayList.add(card.getData());
                        }
                    }
                    for (STCardShowObserver sTCardShowObserver : this.observers) {
                        // Null entries in the public observer list are skipped rather than called.
                        if (sTCardShowObserver != null) {
                            sTCardShowObserver.onCardItemShow(arrayList, true);
                        }
                    }
                }
            }
        } else {
            $ipChange.ipc$dispatch("26886", new Object[]{this, viewGroup});
        }
    }
}
