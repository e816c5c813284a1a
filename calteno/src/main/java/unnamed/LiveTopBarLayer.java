/*
 * Builds a LiveTopBar for use as a player layer, with multi-screen, listen-TV and mini items all
 * switched off. The factory's create method wraps a new LiveTopBarLayer in a PlayerLayerBean, with
 * layout params that span the full width, use the content's height and sit at the top gravity. The
 * shared FACTORY instance is built through the marker constructor, which only forwards to the
 * private one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LiveTopBar;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveTopBarLayer extends LiveTopBar {
    private static transient IpChange $ipChange;
    @NotNull
    public static final PlayerLayerFactory FACTORY = new PlayerLayerFactory(null);

    public static final class PlayerLayerFactory {
        private static transient IpChange $ipChange;

        private PlayerLayerFactory() {
        }

        @NotNull
        public final PlayerLayerBean create(@Nullable Context context, @Nullable IObserver iObserver, @Nullable IVideoEnv iVideoEnv) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "50681")) {
                return (PlayerLayerBean) change.ipc$dispatch("50681", new Object[]{this, context, iObserver, iVideoEnv});
            }
            PlayerLayerBean bean = new PlayerLayerBean();
            bean.layerView = new LiveTopBarLayer(context, iObserver, iVideoEnv);
            bean.layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP
            );
            return bean;
        }

        public PlayerLayerFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LiveTopBarLayer(@Nullable Context context, @Nullable IObserver iObserver, @Nullable IVideoEnv iVideoEnv) {
        // The two feature flags are set only after the superclass constructor finishes, so they
        // apply to the fully built bar.
        super(context, iObserver, iVideoEnv);
        setMultiScreenEnabled(false);
        setListenTvEnabled(false);
    }

    @Override
    public boolean canShowMiniItems() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50684")) {
            return (Boolean) change.ipc$dispatch("50684", new Object[]{this});
        }
        // Always false, so this layer never shows mini items.
        return false;
    }
}
