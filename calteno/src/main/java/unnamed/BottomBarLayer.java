/*
 * Player bottom bar that can build its own layer entry and keeps a fixed vertical padding.
 * createLayerBean wraps a new bar in a PlayerLayerBean whose layout params fill the parent's
 * width, fit the bar's height and pin it to the bottom of a FrameLayout.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.CPlayerBottomBar;
import com.calteno.open.video.interfaces.IVideoEnv;

public class BottomBarLayer extends CPlayerBottomBar {

    public BottomBarLayer(Context context, IObserver closeListener, IVideoEnv env) {
        super(context, closeListener, env);
    }

    public static PlayerLayerBean createLayerBean(Context context, IObserver closeListener, IVideoEnv env) {
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new BottomBarLayer(context, closeListener, env);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        bean.layoutParams = layoutParams;
        return bean;
    }

    @Override
    public void setBarPadding(int l, int t, int r, int b) {
        LinearLayout barLayout = this.barLayout;
        // Does nothing while barLayout is still null.
        if (barLayout == null) {
            return;
        }
        // Only the left and right values come from the caller; top and bottom are always 2dp and
        // 8dp in pixels, whatever t and b hold.
        barLayout.setPadding(l, ResHelper.dpToPxInt(2), r, ResHelper.dpToPxInt(8));
    }
}
