/*
 * Builds floating-window settings for an ad view. It uses the screen size, the view's fixed size
 * and margin dimensions, all read when the factory is created.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.ad.floating.AdFloatingView;
import com.calteno.open.ad.floating.BaseAdFloatingView;
import com.calteno.open.floating.config.FloatingExtraStatus;
import com.calteno.open.floating.interfaces.IFloatingViewFactory;

public class FloatingAdViewFactory implements IFloatingViewFactory {
    private static transient IpChange $ipChange;

    /**
     * Screen size and bottom margin are read once per factory instance, so later display changes
     * do not reach that instance.
     */
    public final int screenHeight = DisplayUtils.getResourcesHeight();
    public final int screenWidth = DisplayUtils.getResourcesWidth();
    public final int bottomMargin = ResHelper.getDimenAsInt(R.dimen.floating_ad_start_y_bottom_margin);
    public Rect margin;

    public FloatingAdViewFactory() {
        int leftMargin = ResHelper.getDimenAsInt(R.dimen.floating_ad_start_x_left_margin);
        // Left and right insets both use the left-margin dimension; top and bottom are 0.
        margin = new Rect(leftMargin, 0, leftMargin, 0);
    }

    @Override
    public FloatingWindowConfig createConfig(int scene) {
        if (AndroidInstantRuntime.support($ipChange, "14847")) {
            return (FloatingWindowConfig) $ipChange.ipc$dispatch("14847", new Object[]{this, scene});
        } else {

            // Places the view's bottom edge bottomMargin above the screen bottom, and its right
            // edge margin.right from the right edge. For example, screenHeight 2000, HEIGHT 200
            // and bottomMargin 100 give offsetY 1700; screenWidth 1080, WIDTH 300 and right 30
            // give offsetX 750.
            return new FloatingWindowConfig.FloatingWindowConfigBuilder()
                    .setMargin(margin)
                    .setOffsetY(screenHeight - BaseAdFloatingView.HEIGHT - bottomMargin)
                    .setOffsetX(screenWidth - BaseAdFloatingView.WIDTH - margin.right)
                    .setHorizontalGravity(2)
                    .setVerticalGravity(0)
                    .setWindowType(scene)
                    .setExtraStatuses(FloatingExtraStatus.COLLAPSE, FloatingExtraStatus.EXPAND)
                    .setFlags(0)
                    .build();
        }
    }

    @Override
    public AdFloatingView createView(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "14914")) {
            return (AdFloatingView) $ipChange.ipc$dispatch("14914", new Object[]{this, context});
        } else {
            return null;
        }

    }


}
