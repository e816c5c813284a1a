/*
 * A video player layer that shows toast messages. The constructor inflates a hidden
 * VideoPlayerToastView and then registers a PlayerToastListener on the environment's player
 * callback. Each toast event goes to showToast, which shows non-empty text or hides the view.
 * createLayerBean wraps a new layer with centred wrap-content layout params for placing it in the
 * player. The event, command and state methods add nothing and report events and commands as
 * unhandled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.VideoPlayerToastView;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class PlayerToastLayer extends BaseVideoFunction {
    private static transient IpChange $ipChange;
    /**
     * Set by inflateView and returned by getView as the layer's view.
     */
    public VideoPlayerToastView toastView;

    public PlayerToastLayer(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        super(context, iObserver, iVideoEnv);
        // Inflating first means toastView exists before the listener can deliver a toast.
        inflateView();
        registerToastListener();
    }

    public static PlayerLayerBean createLayerBean(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30835")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("30835", new Object[]{context, iObserver, iVideoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new PlayerToastLayer(context, iObserver, iVideoEnv);
        // -2 is WRAP_CONTENT for both sizes, and gravity 17 is Gravity.CENTER, so the toast sits
        // centred at its own size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        playerLayerBean.layoutParams = layoutParams;
        layoutParams.gravity = 17;
        return playerLayerBean;
    }

    private void showToast(String str, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30931")) {
            ipChange.ipc$dispatch("30931", new Object[]{this, str, i});
        } else if (this.toastView != null) {
            // Empty or null text hides the toast instead of showing a blank one. The visibility
            // check avoids setting the same value again.
            if (!TextUtils.isEmpty(str)) {
                // The int is passed through to the view unchanged.
                this.toastView.show(str, i);
            } else if (this.toastView.getVisibility() != View.GONE) {
                this.toastView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void collectStateClasses(List list) {
        // Leaves the list untouched; setupStateData below likewise does nothing outside the hook.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30875")) {
            ipChange.ipc$dispatch("30875", new Object[]{this, list});
        }
    }

    @Override
    public boolean handleEvent(int i, RecyclableBundle recyclableBundle, @Nullable RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        // Always false outside the hook: this layer handles no player events.
        return AndroidInstantRuntime.support(ipChange, "30860") ? (Boolean) ipChange.ipc$dispatch("30860", new Object[]{this, i, recyclableBundle, recyclableBundle2}) : false;
    }

    @Override
    public boolean processCommand(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        // Likewise false for every command.
        return AndroidInstantRuntime.support(ipChange, "30937") ? (Boolean) ipChange.ipc$dispatch("30937", new Object[]{this, i, recyclableBundle, recyclableBundle2}) : false;
    }

    @Override
    public void setupStateData(PlayerStateData playerStateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30895")) {
            ipChange.ipc$dispatch("30895", new Object[]{this, playerStateData});
        }
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        // Gives the toast view itself, not this layer object, to whoever places the layer.
        return AndroidInstantRuntime.support(ipChange, "30850") ? (View) ipChange.ipc$dispatch("30850", new Object[]{this}) : this.toastView;
    }

    public final void registerToastListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30884")) {
            ipChange.ipc$dispatch("30884", new Object[]{this});
        } else {
            // The lambda holds this layer, so toasts reach it for as long as the callback keeps
            // the listener.
            this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayerToastListener.class,
                    (PlayerCallBack.PlayerToastListener) (str, i) -> showToast(str, i));
        }
    }

    @SuppressLint({"InflateParams"})
    public final void inflateView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30911")) {
            ipChange.ipc$dispatch("30911", new Object[]{this});
            return;
        }
        // With a null root, layout params from the XML root are not applied; createLayerBean
        // supplies the params instead.
        VideoPlayerToastView videoPlayerToastView = (VideoPlayerToastView) LayoutInflater.from(this.context).inflate(LayoutIds.video_player_toast_layout, null, false);
        this.toastView = videoPlayerToastView;
        // Hidden until the first non-empty toast arrives.
        videoPlayerToastView.setVisibility(View.GONE);
    }
}
