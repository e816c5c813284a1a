/*
 * Overlays the card's description label on the bottom-end corner of a video card container. attach
 * builds the label once from the stored context or the parent's context, then adds it with
 * END|BOTTOM gravity and margins taken from dimension resources. bind fills the text from the feed
 * item and unbind clears it. show reveals the label only when it has text, and hide makes it
 * invisible. Every overridden method and both margin getters first defer to the IpChange hook when
 * it supports their key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.video.common.ISTVideoWidgetComponent;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

public class VideoPlayLabelWidget implements ISTVideoWidgetComponent<FeedItem> {
    private static transient IpChange $ipChange;
    /**
     * Null until attach finds a context; until then every method leaves it untouched.
     */
    public DesignTokenLabelView label;
    /**
     * May be null, in which case attach uses the parent's context.
     */
    public Context context;


    public VideoPlayLabelWidget(@Nullable Context context) {
        this.context = context;
    }

    @Override
    public void bind(FeedItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50241")) {
            change.ipc$dispatch("50241", new Object[]{this, item});
            return;
        }
        // A bind before attach has no effect, and the text is not applied later.
        if (label != null) {

            String label_text = FeedCardUtils.getCardDescription(item);
            label.setText(label_text);
        }
    }

    @Override
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50248")) {
            change.ipc$dispatch("50248", new Object[]{this});
            return;
        }
        if (label != null) {

            // Cleared to empty, so a following show() keeps the label hidden.
            label.setText("");
        }

    }

    @Override
    public void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50246")) {
            change.ipc$dispatch("50246", new Object[]{this});
        }
    }

    @Override
    public void attach(ViewGroup parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50239")) {
            change.ipc$dispatch("50239", new Object[]{this, parent});
            return;
        }

        if (label == null) {
            // The stored context wins; the parent is used only as a fallback.
            Context targetContext = this.context != null ? context : (parent != null ? parent.getContext() : null);

            if (targetContext != null) {
                label = DesignTokenLabelView.createDefaultStyle(targetContext, parent);
                label.removeLottieView();
            }
        }

        if (label != null) {
            ViewGroup.LayoutParams params = label.getLayoutParams();
            FrameLayout.LayoutParams lParam;

            // Existing FrameLayout params are reused and modified. Otherwise new ones wrap the
            // width and take the height from the label-height dimension.
            if (!(params instanceof FrameLayout.LayoutParams)) {
                lParam = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ResHelper.getDimenAsInt(DimenResIds.design_token_label_height)
                );
            } else {
                lParam = (FrameLayout.LayoutParams) params;
            }
            // Gravity and margins are set again on every attach, so the current resource values
            // always apply.
            lParam.gravity = Gravity.END | Gravity.BOTTOM;
            lParam.rightMargin = getRightMargin();
            lParam.bottomMargin = getBottomMargin();

            // parent must be non-null here, and the label must have no other parent, because
            // ViewGroup.addView rejects a child that already has one.
            parent.addView(label, lParam);
        }
    }

    /**
     * Read from resources on each call rather than cached, and the hook can supply a different
     * value.
     */
    public int getBottomMargin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50242")) {
            return (Integer) change.ipc$dispatch("50242", new Object[]{this});
        }
        return ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_video_play_widget_bottom_margin);
    }

    public int getRightMargin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50243")) {
            return (Integer) change.ipc$dispatch("50243", new Object[]{this});
        }
        return ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_video_play_widget_right_margin);
    }

    @Override
    public void hide() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50245")) {
            change.ipc$dispatch("50245", new Object[]{this});
            return;
        }
        if (label != null) {
            // INVISIBLE keeps the label's layout space, so the card does not reflow.
            label.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50247")) {
            change.ipc$dispatch("50247", new Object[]{this});
            return;
        }
        // Empty or unset text keeps the label hidden even when show is called.
        if (label != null && !TextUtils.isEmpty(label.getText())) {
            label.setVisibility(View.VISIBLE);
        }
    }

}
