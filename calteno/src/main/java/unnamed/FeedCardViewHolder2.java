/*
 * Base card holder that shows a FeedItem inside a ConstraintLayout, creating a mask label and a
 * live status bar only when first needed and keeping them for later binds. bind stores the item,
 * registers the holder on the default EventBus once, then updates the mask label and the status
 * bar. While registered, onLiveRoomStatusChanged receives events on the main thread and refreshes
 * the bar when the event's room matches the bound article. release hides the label, unbinds the
 * bar and unregisters, and subclasses supply createMaskLabel.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FeedCardViewHolder2 {
    private static transient IpChange $ipChange;
    /**
     * View id of the sibling the live status bar is pinned to; the bar's right and bottom edges
     * are anchored to it.
     */
    public int anchorId;
    @NonNull
    public ConstraintLayout container;
    public FeedItem feedItem;
    public FeedsLiveStatusBar liveStatusBar;
    public DesignTokenLabelView maskLabel;

    public FeedCardViewHolder2(@NonNull ConstraintLayout container, int anchorId) {
        this.container = container;
        this.anchorId = anchorId;
    }

    public final void updateLiveStatusBar(@NonNull FeedItem item) {
        boolean isLive;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45782")) {
            ipChange.ipc$dispatch("45782", new Object[]{this, item});
            return;
        }
        // Whether a status bar is shown depends only on SpecialCodeChecker.isTargetCode of the
        // invalid id; for other items hashMap stays null.
        boolean isTargetCode = SpecialCodeChecker.isTargetCode(item.getInvalidId());
        HashMap<String, String> hashMap = null;
        if (isTargetCode) {
            // The bar is built and constrained once per holder; later binds reuse it, so the
            // ConstraintSet below runs only on first creation.
            if (this.liveStatusBar == null) {
                this.liveStatusBar = new FeedsLiveStatusBar(this.container.getContext());
                this.liveStatusBar.setId(ViewIds9.feeds_card_live_status_widget_id);
                this.container.addView(this.liveStatusBar);
                int dimenAsInt = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_1_live_status_bar_left_margin);
                int dimenAsInt2 = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_1_live_status_bar_top_margin);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(this.container);
                // ConstraintSet side 2 is RIGHT and 4 is BOTTOM: the bar's right edge meets the
                // anchor's right with the first margin, and its bottom meets the anchor's bottom
                // with the second.
                constraintSet.connect(ViewIds9.feeds_card_live_status_widget_id, 2, this.anchorId, 2, dimenAsInt);
                constraintSet.connect(ViewIds9.feeds_card_live_status_widget_id, 4, this.anchorId, 4, dimenAsInt2);
                // Width 0 is ConstraintSet's match-constraint size, not a fixed zero width.
                constraintSet.constrainWidth(ViewIds9.feeds_card_live_status_widget_id, 0);
                constraintSet.applyTo(this.container);
            }
            hashMap = new HashMap<>(8);
            ReportParams.fillContentParams(null, hashMap, item);
            isLive = true;
        } else {
            isLive = false;
        }
        // For a live item the data is cast to ArticleItem2, so any other data type throws
        // ClassCastException here.
        LiveRoomOverlayData fromBean = isLive ? LiveRoomOverlayData.fromBean((ArticleItem2) item.getData()) : null;
        if (fromBean != null) {
            fromBean.visible = false;
            fromBean.watchCountSwitch = false;
        }
        // A bar created for an earlier live item still gets this call for a non-live item, with
        // null data and null params.
        FeedsLiveStatusBar feedsLiveStatusBar = this.liveStatusBar;
        if (feedsLiveStatusBar != null) {
            feedsLiveStatusBar.setBottomData(fromBean, hashMap);
        }
    }

    /**
     * Called at most once per holder, the first time an item with invalid id 203 or 204 is bound;
     * the result is cached in maskLabel.
     */
    public abstract DesignTokenLabelView createMaskLabel(int id);

    public void bind(@NonNull FeedItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45770")) {
            ipChange.ipc$dispatch("45770", new Object[]{this, item});
            return;
        }
        // Rebinding a recycled holder is harmless because registration is guarded; registering the
        // same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.feedItem = item;
        updateMaskLabel(item);
        updateLiveStatusBar(item);
    }

    public void unregister() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45773")) {
            ipChange.ipc$dispatch("45773", new Object[]{this});
            return;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isLiveCardType(int cardType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45785")) {
            return (Boolean) ipChange.ipc$dispatch("45785", new Object[]{this, Integer.valueOf(cardType)});
        }
        // Only card types 30 and 113 count as live; every other value, including 0, gives false.
        if (cardType == 30 || cardType == 113) {
            return true;
        }
        return false;
    }

    public final void updateMaskLabel(@NonNull FeedItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45779")) {
            ipChange.ipc$dispatch("45779", new Object[]{this, item});
            return;
        }
        // Invalid ids 203 and 204 show the mask with the article's desc as its text; any other id
        // hides an existing label.
        if (item.getInvalidId() == 203 || item.getInvalidId() == 204) {
            if (this.maskLabel == null) {
                this.maskLabel = createMaskLabel(ViewIds9.st_feeds_card_mask_common);
            }
            this.maskLabel.setVisibility(View.VISIBLE);
            this.maskLabel.setText(((ArticleItem2) item.getData()).desc);
            return;
        }
        DesignTokenLabelView designTokenLabelView = this.maskLabel;
        if (designTokenLabelView != null) {
            // The label is kept for reuse rather than removed.
            designTokenLabelView.setVisibility(View.GONE);
        }
    }

    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45788")) {
            ipChange.ipc$dispatch("45788", new Object[]{this});
            return;
        }
        DesignTokenLabelView designTokenLabelView = this.maskLabel;
        if (designTokenLabelView != null) {
            designTokenLabelView.setVisibility(View.GONE);
        }
        FeedsLiveStatusBar feedsLiveStatusBar = this.liveStatusBar;
        if (feedsLiveStatusBar != null) {
            feedsLiveStatusBar.unbind();
        }
        // After release no status events reach this holder until bind registers it again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomStatusChanged(PayloadHolder payloadHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45775")) {
            ipChange.ipc$dispatch("45775", new Object[]{this, payloadHolder});
            return;
        }
        // Events are ignored until a payload is present and a status bar exists, that is, after at
        // least one live item was bound.
        if (payloadHolder.payload != null && this.liveStatusBar != null) {
            FeedItem item = this.feedItem;
            if (item != null && ((ArticleItem2) item.getData()).liveRoom != null) {
                // Only an event whose room id equals the bound article's live room id touches this
                // card; the item is patched first, then the bar is redrawn from the payload.
                if (TextUtils.equals(((ArticleItem2) this.feedItem.getData()).liveRoom.roomId, payloadHolder.payload.roomId)) {
                    LiveRoomUtilKt.applyLiveStatusDefault(this.feedItem, payloadHolder);
                    this.liveStatusBar.update(payloadHolder.payload);
                }
            }
        }
    }
}
