/*
 * Adds a definition (quality) button to the left side of a player bottom bar, and the player's
 * state data shows it only in mini screen. addLeftExtras builds the button hidden, and
 * setupStateData registers its visibility for each display mode. onStateApplied and reset then
 * show it only while isMediaReady holds. A click raises event 10065 on the observer, and
 * setDefinitionText updates the label. createLayerBean wraps a new bar in bottom-anchored layout
 * params for the player's layer container.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.AbstractBottomBar;
import com.calteno.open.torch.video.adapter.bottombar.CPlayerBottomBar;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * 清晰度选择按钮
 *
 */
public class DefinitionBottomBar extends CPlayerBottomBar {
    /**
     * Dispatch hook read at the top of every method. When AndroidInstantRuntime.support accepts it
     * for that method's key, the call goes to ipc$dispatch with the arguments, plus this for
     * instance methods, and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Stays null until addLeftExtras runs, which is why reset, onStateApplied and
     * setDefinitionText check it before use.
     */
    public TextView definitionView;

    public DefinitionBottomBar(Context context, IObserver videoEventObserver, IVideoEnv videoEnv) {
        super(context, videoEventObserver, videoEnv);
    }

    /**
     * Builds a new bar laid out full width and only as tall as its content, with Gravity.BOTTOM
     * anchoring it to the bottom edge of the FrameLayout it is placed in.
     */
    public static PlayerLayerBean createLayerBean(Context context, IObserver videoEventObserver, IVideoEnv videoEnv) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "20622")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("20622", new Object[]{context, videoEventObserver, videoEnv});
        }

        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new DefinitionBottomBar(context, videoEventObserver, videoEnv);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        bean.layoutParams = layoutParams;
        return bean;
    }

    @Override
    public void addLeftExtras(LinearLayout leftView) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "20600")) {
            ipChange.ipc$dispatch("20600", new Object[]{this, leftView});
            return;
        }

        super.addLeftExtras(leftView);
        definitionView = new TextView(context);
        // Starts hidden; onStateApplied or reset makes it visible once media is ready.
        definitionView.setVisibility(View.GONE);
        // This id is the key that setupStateData registers and that onStateApplied and
        // onViewClicked compare against to recognise the button.
        definitionView.setId(PlayerViewId.MINI_SCREEN_VIDEO_DEFINITION_BTN);
        // The dimension resource is read as whole pixels, so the unit passed is COMPLEX_UNIT_PX
        // rather than sp.
        definitionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_bottom_bar_time_size));
        definitionView.setTypeface(FontLoader.getBoldTypeface());
        definitionView.setTextColor(ResHelper.getColor(ColorResources9.common_white_color));
        definitionView.setText(StringIds.st_player_quality);
        definitionView.setGravity(Gravity.CENTER);
        // The bar itself is the click listener for the button.
        definitionView.setOnClickListener(this);
        LinearLayout.LayoutParams definitionViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        definitionViewParams.gravity = Gravity.CENTER_VERTICAL;
        // 12 dp converted to whole pixels for the current screen density.
        definitionViewParams.leftMargin = ResHelper.dpToPxInt(12.0F);
        leftView.addView(definitionView, definitionViewParams);
    }

    @Override
    public void setupStateData(PlayerStateData<AbstractBottomBar.VisibilityState> data) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "20721")) {
            ipChange.ipc$dispatch("20721", new Object[]{this, data});
            return;
        }

        super.setupStateData(data);
        // Each setDimensionConditions call is paired with the fillValues after it. The result is
        // visible in mini screen and hidden in full screen, for every hover, extend, model and
        // floating status.
        data.setPrimaryKeys(PlayerViewId.MINI_SCREEN_VIDEO_DEFINITION_BTN)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new AbstractBottomBar.VisibilityState(true, null))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL)
                .fillValues(new AbstractBottomBar.VisibilityState(false, null));
    }

    public void reset() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "20947")) {
            ipChange.ipc$dispatch("20947", new Object[]{this});
            return;
        }

        // Visibility here follows isMediaReady alone, without the display-mode state that
        // onStateApplied also weighs.
        boolean mediaReady = isMediaReady();
        if (definitionView != null) {
            definitionView.setVisibility(mediaReady ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewClicked(int viewId) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "20756")) {
            ipChange.ipc$dispatch("20756", new Object[]{this, viewId});
            return;
        }

        super.onViewClicked(viewId);
        if (viewId == PlayerViewId.MINI_SCREEN_VIDEO_DEFINITION_BTN) {
            // Event 10065 is sent with both extra arguments null.
            observer.handleEvent(10065, null, null);
        }
    }

    @Override
    public void onStateApplied(int viewId, AbstractBottomBar.VisibilityState data) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "20858")) {
            ipChange.ipc$dispatch("20858", new Object[]{this, viewId, data});
            return;
        }

        super.onStateApplied(viewId, data);
        // Only this button's id is handled here; the superclass call above has already run for
        // every id.
        if (viewId == PlayerViewId.MINI_SCREEN_VIDEO_DEFINITION_BTN && data != null && definitionView != null) {
            boolean mediaReady = isMediaReady();
            // Both conditions must hold. For example, a mini-screen state (visible true) with
            // media not ready still gives GONE, and full screen gives GONE even when media is
            // ready.
            definitionView.setVisibility((!mediaReady || !data.visible) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setDefinitionText(String text) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "20952")) {
            ipChange.ipc$dispatch("20952", new Object[]{this, text});
            return;
        }

        // The superclass handles the text first; the label is mirrored on this button only if
        // addLeftExtras has already created it.
        super.setDefinitionText(text);
        if (definitionView != null) {
            definitionView.setText(text);
        }
    }

}
