/*
 * Provides a full-screen video player layer that shows a cover image under a dimmed panel with two
 * lines of end-of-live text. createPlayerLayerBean wraps a new layer in a PlayerLayerBean, and the
 * constructor builds the views at once. setupStateData maps the live player status to a
 * TipsVisibility value and registers a listener. Each change then reaches onStatusChanged, which
 * shows or hides the frame and reloads the cover from the media source extras. Each method first
 * hands the call to $ipChange when AndroidInstantRuntime reports support for its key.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class LiveEndLayer extends BaseVideoFunction<LiveEndLayer.TipsVisibility> {
    private static transient IpChange $ipChange;
    public final Context context5;
    /**
     * Root view returned by getView; its id is LIVE_STATUS_TIPS, the same key the state data is
     * registered under.
     */
    public FrameLayout liveEndFrame;
    public ImageView coverImage;

    /**
     * 创建LiveEndLayer
     *
     * @param context     上下文
     * @param videoEnv 视频对象
     * @return 需要的对象
     */
    public static PlayerLayerBean createPlayerLayerBean(Context context, IVideoEnv videoEnv ) {
        IpChange $ipChange = LiveEndLayer.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "21673")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("21673", new Object[]{context,  videoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new LiveEndLayer(context,  videoEnv);
        // -1 for both dimensions is MATCH_PARENT, so the layer fills its parent.
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(-1, -1);
        return playerLayerBean;
    }

    public LiveEndLayer(Context context, IVideoEnv videoEnv) {
        // No attribute set is passed. initViews runs here so that liveEndFrame and coverImage
        // exist before any state callback or getView call.
        super(context, null,videoEnv);
        this.context5 = context;
        initViews();
    }

    /**
     * 处理图层对应的状态数据变更事件
     */
    private void onStatusChanged(int i, TipsVisibility tipsVisibility) {
        IpChange $ipChange2 = $ipChange;
        // 0 is View.VISIBLE and 8 is View.GONE; i2 starts as visible and switches to gone only
        // when the tip is not visible.
        int i2 = 0;
        if (AndroidInstantRuntime.support($ipChange2, "21930")) {
            $ipChange2.ipc$dispatch("21930", new Object[]{this, new Integer(i), tipsVisibility});
        } else if (tipsVisibility != null) {
            // Only changes for the LIVE_STATUS_TIPS key are acted on; a null value or any other id
            // is ignored.
            if (i == PlayerViewId.LIVE_STATUS_TIPS) {
                FrameLayout frameLayout = this.liveEndFrame;
                if (frameLayout != null) {
                    if (!tipsVisibility.visible) {
                        i2 = 8;
                    }
                    frameLayout.setVisibility(i2);
                }
                // The cover is reloaded on every change of this key, whether the frame was just
                // shown or hidden.
                loadCover();
            }
        }
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> list) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "21789")) {
            $ipChange2.ipc$dispatch("21789", new Object[]{this, list});
        } else {
            // Registers LivePlayerStatus as the only state class this layer depends on.
            list.add(PlayerExtendStateData.LivePlayerStatus.class);
        }
    }

    @Override
    public void setupStateData(PlayerStateData<TipsVisibility> playerStateData) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "21816")) {
            $ipChange2.ipc$dispatch("21816", new Object[]{this, playerStateData});
            return;
        }
        // Under key LIVE_STATUS_TIPS, the OVER status value fills TipsVisibility(true), and a
        // second condition built from the bitwise complement of OVER's value fills
        // TipsVisibility(false). For example, when the status becomes OVER the listener receives a
        // visible value and the frame is shown.
        playerStateData.setPrimaryKeys(PlayerViewId.LIVE_STATUS_TIPS).setDimensionConditions(new int[]{PlayerExtendStateData.LivePlayerStatus.OVER.value()}).fillValues(new TipsVisibility(true)).setDimensionConditions(~PlayerExtendStateData.LivePlayerStatus.OVER.value()).fillValues(new TipsVisibility(false));
        // The value is cast back to TipsVisibility before it is passed on.
        playerStateData.setListener((i, j) -> {
            onStatusChanged(i, (TipsVisibility) j);
        });
    }

    @Override
    public boolean handleEvent(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "21735")) {
            return ((Boolean) $ipChange2.ipc$dispatch("21735", new Object[]{this, new Integer(i), recyclableBundle, recyclableBundle2})).booleanValue();
        }
        // Events are never consumed by this layer.
        return false;
    }

    @Override
    public boolean processCommand(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "21968")) {
            return ((Boolean) $ipChange2.ipc$dispatch("21968", new Object[]{this, new Integer(i), recyclableBundle, recyclableBundle2})).booleanValue();
        }
        // Commands are likewise never handled here.
        return false;
    }

    @Override
    public View getView() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "21716")) {
            return (View) $ipChange2.ipc$dispatch("21716", new Object[]{this});
        }
        return this.liveEndFrame;
    }

    public final void initViews() {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "21879")) {
            $ipChange2.ipc$dispatch("21879", new Object[]{this});
            return;
        }
        // Child order matters: the cover image is added first and the text panel last, so the
        // panel draws on top of the image.
        this.liveEndFrame = new FrameLayout(this.context5);
        this.liveEndFrame.setId(PlayerViewId.LIVE_STATUS_TIPS);
        this.coverImage = new ImageView(this.context5);
        this.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.liveEndFrame.addView(this.coverImage, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout linearLayout = new LinearLayout(this.context5);
        // 1 is LinearLayout.VERTICAL, which stacks the two texts.
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundColor(ResHelper.getColor(ColorResources21.common_default_black50_color));
        TextView textView = new TextView(this.context5);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so text sizes follow the user's font scale.
        textView.setTextSize(2, 22.0f);
        textView.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        textView.setText(ResHelper.getString(StringResourceIds.live_end));
        // -2 is WRAP_CONTENT for each text. The panel itself is added with -1, MATCH_PARENT, so it
        // covers the whole frame.
        linearLayout.addView(textView, -2, -2);
        TextView textView2 = new TextView(this.context5);
        textView2.setTextSize(2, 14.0f);
        textView2.setTextColor(ResHelper.getColor(ColorResources21.common_white_75_color));
        textView2.setText(ResHelper.getString(StringResourceIds.live_end_tips));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = ResHelper.getDimenAsInt(DimenResources4.common_dimen_8);
        linearLayout.addView(textView2, layoutParams);
        // 17 is Gravity.CENTER, which centres both texts in the panel.
        linearLayout.setGravity(17);
        this.liveEndFrame.addView(linearLayout, -1, -1);
    }

    public final void loadCover() {
        String str;
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "21959")) {
            $ipChange2.ipc$dispatch("21959", new Object[]{this});
            return;
        }
        // A missing videoEnv, media source or extras, or an extra under CARD_LIVE_COVER_KEY that
        // is not a String, falls back to an empty string rather than throwing.
        if (this.videoEnv == null || this.videoEnv.getMediaSource() == null || this.videoEnv.getMediaSource().getExtras() == null || !(this.videoEnv.getMediaSource().getExtras().get("CARD_LIVE_COVER_KEY") instanceof String)) {
            str = "";
        } else {
            str = (String) this.videoEnv.getMediaSource().getExtras().get("CARD_LIVE_COVER_KEY");
        }
        // The image is made visible before loading; the placeholder colour shows until Glide
        // delivers the image.
        if (this.coverImage != null) {
            this.coverImage.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(this.coverImage).asDrawable().placeholder(ColorResources21.common_fg_light_color)).load(str).into(this.coverImage);
        }
    }

    /**
     * Value type carried by this layer's state data; only its visible flag is read, in
     * onStatusChanged.
     */
    public static class TipsVisibility {
        public boolean visible;

        public TipsVisibility(boolean visible) {
            this.visible = visible;
        }
    }
}
