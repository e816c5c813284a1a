/*
 * Holds the views of a web page layout: top, content, bottom and extra info layers, a center
 * LinearLayout and two bar dividers. It also records, per layer, whether the last setter replaced
 * it. Each layer setter compares by reference, detaches the old view from its parent when they
 * differ, stores the new one and stamps it with a fixed id. The changed flags can also be set
 * directly, so a caller can clear them after rebuilding. Dividers and the center layout are
 * created lazily on first access.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;

public class WebViewLayoutHolder {
    public Context context;
    /**
     * Must be set before either divider getter first runs, since the dividers are created through
     * it.
     */
    public ILayoutCreator layoutCreator;
    public LinearLayout centerLayout;
    public View topLayer;
    public View contentLayer;
    public View bottomLayer;
    public View extraInfoLayer;
    public boolean topChanged = false;
    public View topBarDivider = null;
    public boolean contentChanged = false;
    public View bottomBarDivider = null;
    public boolean bottomChanged = false;
    /**
     * Starts as TOP, and setExtraInfoLayer also maps a null gravity to TOP.
     */
    public IWebViewLayout.ExtraInfoGravity extraInfoGravity = IWebViewLayout.ExtraInfoGravity.TOP;
    public boolean extraInfoChanged = false;

    public WebViewLayoutHolder(Context context) {
        this.context = context;
    }

    public View getBottomBarDivider() {
        // The divider is created once and cached, so later calls return the same view even after
        // setLayoutCreator changes the creator.
        if (bottomBarDivider == null) {
            bottomBarDivider = layoutCreator.getBottomBarDivider(context);
        }

        return bottomBarDivider;
    }

    public View getBottomLayer() {
        return bottomLayer;
    }

    public LinearLayout getCenterLayout(ViewGroup.LayoutParams centerLayoutParams) {
        // The params apply only on the first call; later calls return the cached layout and ignore
        // the argument.
        if (null == centerLayout) {
            centerLayout = new LinearLayout(context);
            centerLayout.setLayoutParams(centerLayoutParams);
            centerLayout.setId(ViewIds28.CENTER_LAYOUT_VIEW_ID);
        }
        return centerLayout;
    }

    public View getContentLayer() {
        return contentLayer;
    }

    public IWebViewLayout.ExtraInfoGravity getExtraInfoGravity() {
        return extraInfoGravity;
    }

    public View getExtraInfoLayer() {
        return extraInfoLayer;
    }

    public View getTopBarDivider() {
        if (topBarDivider == null) {
            topBarDivider = layoutCreator.getTopBarDivider(context);
        }

        return topBarDivider;
    }

    public View getTopLayer() {
        return topLayer;
    }

    public boolean isBottomChanged() {
        return bottomChanged;
    }

    public boolean isContentChanged() {
        return contentChanged;
    }

    public boolean isExtraInfoChanged() {
        return extraInfoChanged;
    }

    public boolean isTopChanged() {
        return topChanged;
    }

    public void setBottomLayer(View bottomLayer) {
        // Passing the view already held changes nothing but sets bottomChanged to false. For
        // example, calling setBottomLayer(v) twice leaves the flag true after the first call and
        // false after the second.
        bottomChanged = this.bottomLayer != bottomLayer;
        if (bottomChanged) {
            // The old layer is detached from its parent before being replaced. Passing null
            // removes the current layer and leaves the field null.
            ViewUtils3.removeViewFromParent(this.bottomLayer);
            this.bottomLayer = bottomLayer;

            if (bottomLayer != null) {
                bottomLayer.setId(ViewIds28.BOTTOM_LAYER_VIEW_ID);
            }
        }
    }

    public void setContentLayer(View contentLayer) {
        contentChanged = this.contentLayer != contentLayer;
        if (contentChanged) {
            ViewUtils3.removeViewFromParent(this.contentLayer);
            this.contentLayer = contentLayer;

            if (contentLayer != null) {
                // Content takes MATCH_PARENT with weight 1, so a LinearLayout parent gives it the
                // space the other layers leave.
                LinearLayout.LayoutParams lpContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lpContent.weight = 1;
                this.contentLayer.setLayoutParams(lpContent);
                contentLayer.setId(ViewIds28.CONTENT_LAYER_VIEW_ID);
            }
        }
    }

    public void setExtraInfoChanged(boolean isChanged) {
        extraInfoChanged = isChanged;
    }

    public void setExtraInfoLayer(View extraInfoLayer, IWebViewLayout.ExtraInfoGravity extraInfoGravity) {
        // Gravity is updated only when the view itself changes. Passing the same view with a new
        // gravity keeps the old gravity and clears the changed flag.
        extraInfoChanged = this.extraInfoLayer != extraInfoLayer;
        if (extraInfoChanged) {
            ViewUtils3.removeViewFromParent(this.extraInfoLayer);
            this.extraInfoLayer = extraInfoLayer;
            if (extraInfoGravity == null) {
                extraInfoGravity = IWebViewLayout.ExtraInfoGravity.TOP;
            }
            this.extraInfoGravity = extraInfoGravity;

            if (extraInfoLayer != null) {
                extraInfoLayer.setId(ViewIds28.EXTRA_INFO_LAYER_VIEW_ID);
            }
        }
    }

    public void setBottomChanged(boolean bottomChanged) {
        this.bottomChanged = bottomChanged;
    }

    public void setContentChanged(boolean contentChanged) {
        this.contentChanged = contentChanged;
    }

    public void setTopChanged(boolean topChanged) {
        this.topChanged = topChanged;
    }

    public void setLayoutCreator(ILayoutCreator layoutCreator) {
        this.layoutCreator = layoutCreator;
    }

    public void setTopLayer(View topLayer) {
        // Follows the same pattern as setBottomLayer, stamping the new view with the top layer id.
        topChanged = this.topLayer != topLayer;
        if (topChanged) {
            ViewUtils3.removeViewFromParent(this.topLayer);
            this.topLayer = topLayer;

            if (topLayer != null) {
                topLayer.setId(ViewIds28.TOP_LAYER_VIEW_ID);
            }
        }
    }
}
