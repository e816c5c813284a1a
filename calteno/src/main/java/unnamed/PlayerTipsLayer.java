/*
 * Video player layer that hosts a CPlayerTipsView for definition-switch tips. A static factory
 * builds the layer together with its layout params. The state-data setup makes the view visible
 * only in full screen. handleEvent starts or hides a tip and records a flag, and processCommand
 * shows the switch outcome based on that flag. The tipsDisplayed field is the state shared between
 * event and command handling: one event sets it and each result command clears it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.CPlayerTipsView;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

/**
 * 播放中的渐影浮层
 *
 */
public class PlayerTipsLayer extends BaseVideoFunction<PlayerTipsLayer.TipsState> {
    private static transient IpChange $ipChange;

    /**
     * Created by initTipsView during construction, so it is non-null once the constructor returns.
     */
    @NonNull
    public CPlayerTipsView tipsView;
    /**
     * Set by event 10113. While it is set, commands 118 and 125 skip their showTipsDone call.
     * Every result command resets it to false.
     */
    public boolean tipsDisplayed = false;

    public PlayerTipsLayer(Context context, IObserver observer, IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        initTipsView();
    }

    /**
     * 新增清晰度漂浮层
     * @param context
     * @param observer
     * @param videoEnv
     * @return
     */
    public static PlayerLayerBean createDefinitionTipsLayer(Context context, IObserver observer, IVideoEnv videoEnv) {
        // Wraps a new layer in a PlayerLayerBean sized to its content, centered horizontally and
        // pushed down by a dimension-resource top margin.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30631")) {
            return (PlayerLayerBean) change.ipc$dispatch("30631", new Object[]{context, observer, videoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        PlayerTipsLayer layer = new PlayerTipsLayer(context, observer, videoEnv);
        playerLayerBean.layerView = layer;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = ResourceUtils.getDimenAsInt(DimenResources4.st_feeds_videoplayer_definition_tips_top_margin);
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }
    public static PlayerLayerBean createTipsLayer(Context context, IObserver observer, IVideoEnv videoEnv){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30666")) {
            return (PlayerLayerBean) change.ipc$dispatch("30666", new Object[]{context, observer, videoEnv});
        }
        // Builds a full-width strip 80dp tall. Its tips view fills the strip, holds its text 28dp
        // below the top, and paints a top-to-bottom gradient from common_black_50_color to
        // transparent behind it.
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        PlayerTipsLayer layer = new PlayerTipsLayer(context, observer, videoEnv);
        playerLayerBean.layerView = layer;
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.dpToPxInt(80.0F));
        // -1 equals MATCH_PARENT, so the tips view fills the 80dp strip in both directions.
        FrameLayout.LayoutParams stubParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, -1);
        layer.tipsView.setLayoutParams(stubParams);
        layer.tipsView.setGravity(Gravity.CENTER_HORIZONTAL);
        layer.tipsView.setPadding(0, ResourceUtils.dpToPxInt(28.0F), 0, 0);
        layer.tipsView.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,new int[]{ ResourceUtils.getColor(ColorResources21.common_black_50_color), 0}));
        return playerLayerBean;

    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> states) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30726")) {
            change.ipc$dispatch("30726", new Object[]{this, states});
            return;
        }
        // Registering DisplayStatus lets setupStateData key TipsState values by mini screen and
        // full screen.
        states.add(PlayerExtendStateData.DisplayStatus.class);
    }

    /**
     * 更像View的Visibility
     * @param playerId
     * @param state
     */
    private void updateTipsVisibility(int playerId, TipsState state){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30755")) {
            change.ipc$dispatch("30755", new Object[]{this, playerId, state});
            return;
        }
        // A null state leaves the view untouched.
        if(state == null){
            return;
        }
        if (playerId == PlayerViewId.C_TIPS_VIEW) {
            if (tipsView != null) {
                // Both conditions are required: for example, a full-screen state with visible true
                // still gives GONE while isTipsShowing() is false.
                tipsView.setVisibility(state.visible && tipsView.isTipsShowing() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void setupStateData(PlayerStateData<TipsState> stateData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30735")) {
            change.ipc$dispatch("30735", new Object[]{this, stateData});
            return;
        }
        // Stores one value per display dimension under the C_TIPS_VIEW key: MiniScreen maps to
        // hidden and FullScreen to visible. The listener then applies the matching TipsState
        // through updateTipsVisibility.
        stateData.setPrimaryKeys(PlayerViewId.C_TIPS_VIEW)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value())
                .fillValues(new TipsState(false))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value())
                .fillValues(new TipsState(true));
        stateData.setListener((playerId, state)-> PlayerTipsLayer.this.updateTipsVisibility(playerId, state));
    }

    @Override
    public View getView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30680")) {
            return (View) change.ipc$dispatch("30680", new Object[]{this});
        }
        return tipsView;
    }

    @Override
    public boolean handleEvent(int id, RecyclableBundle stateBundle, RecyclableBundle extra) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30695")) {
            return (Boolean) change.ipc$dispatch("30695", new Object[]{this, id, stateBundle, extra});
        }
        // Event 10113 only records that a tip was shown. Events 10066 and 10114 read the
        // Definition stored under MEDIA_ITEM and show the switching tip with its label.
        if(id == 10113){
            tipsDisplayed = true;
        }else if(id == 10066 ||
                id == 10114){
            Definition item = (Definition) stateBundle.getValue(EventKeys2.MEDIA_ITEM);
            tipsView.showTipsIng(item.getLabel());
        }
        if(id == 10088){
            if(tipsView!= null) {
                tipsView.goneTips();
            }
        }
        // Returns false for every id, including the ones handled above.
        return false;
    }


    public final void initTipsView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30743")) {
            change.ipc$dispatch("30743", new Object[]{this});
            return;
        }
        tipsView = new CPlayerTipsView(context, StringResourceIds.player_definition_switching_please_later,
                StringResourceIds.st_feeds_media_player_have_to_switch, videoEnv);
        // The id must equal PlayerViewId.C_TIPS_VIEW, because updateTipsVisibility and the state
        // data look the view up by that same key.
        tipsView.setId(PlayerViewId.C_TIPS_VIEW);
        // Adds a text shadow with 1dp radius, offset 1dp downward, in common_black_30_color. The
        // view starts GONE until the state listener shows it.
        tipsView.setShadowLayer(ResourceUtils.dpToPxInt(1.0F), 0, ResourceUtils.dpToPxInt(1.0F), ResourceUtils.getColor(ColorResources21.common_black_30_color));
        tipsView.setVisibility(View.GONE);
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle command, RecyclableBundle features) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30783")) {
            return (Boolean) change.ipc$dispatch("30783", new Object[]{this, commandId, command, features});
        }
        // Paired command ids share one outcome. 118/125 call showTipsDone(false, false) only when
        // no tip was recorded. 119/127 call showTipsDone(true, true), and 120/126 call
        // showTipsDone(true, false). Each of these clears tipsDisplayed so the next switch starts
        // from a clean state. Any other id changes nothing.
        switch (commandId) {
            case 118:
            case 125:
                if(!tipsDisplayed) {
                    tipsView.showTipsDone(false, false);
                }
                tipsDisplayed = false;
                break;
            case 119:
            case 127:
                tipsView.showTipsDone(true, true);
                tipsDisplayed = false;
                break;
            case 120:
            case 126:
                tipsView.showTipsDone(true, false);
                tipsDisplayed = false;
                break;
            default:
                break;

        }
        return false;
    }


    public static class TipsState{
        public boolean visible;
        public TipsState(boolean visible) {
            this.visible = visible;
        }
    }


}
