/*
 * Supplies the sizes and text paint for a pull-to-refresh header. The constructor converts fixed
 * dp values to pixels through dpToPx and reads the ball radius from a dimension resource. It then
 * builds a centered anti-aliased Paint, and onThemeChanged sets that Paint's color; the getters
 * return these cached values. Each method first forwards its call to the $ipChange hook when
 * AndroidInstantRuntime.support accepts it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.StyleProvider;

public class RefreshHeaderStyle implements StyleProvider {
    private static transient IpChange $ipChange;

    public Context context;
    public int ballRadius;
    /**
     * -1 marks the density as not yet read; dpToPx loads it on first use.
     */
    public float density = -1;
    public Paint paint;

    public int totalHeight;
    public int textSize;
    public int textColor;
    public int padding;

    public RefreshHeaderStyle(Context context) {
        this.context = context;
        totalHeight = dpToPx(116.0F);
        ballRadius = ResHelper.getDimenAsInt(DimenIds.refresh_header_loading_radius);


        textSize = dpToPx(11.0F);
        padding = dpToPx(10.0F);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        // This call must come after the Paint setup, because onThemeChanged writes the color into
        // paint.
        onThemeChanged();
    }


    public int dpToPx(float dp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34673")) {
            return (Integer) ipChange.ipc$dispatch("34673", new Object[]{this, dp});
        } else {
            // If reading the display metrics throws, density stays -1, so the next call tries
            // again and this call returns Math.round(dp * -1).
            if (density == -1) {
                try {
                    density = context.getResources().getDisplayMetrics().density;
                } catch (Exception e) {

                }
            }
            return Math.round(dp * density);
        }
    }

    @Override
    public int getBallRadius() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34666")) {
            return (Integer) ipChange.ipc$dispatch("34666", new Object[]{this});
        } else {
            return ballRadius;
        }

    }

    @Override
    public int getRefreshAreaHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34679")) {
            return (Integer) ipChange.ipc$dispatch("34679", new Object[]{this});
        } else {
            // E.g. at density 3 with a 12px ball radius: 36 + 30 padding + 33 * 1.5 = 115.5, which
            // rounds to 116.
            return Math.round(3 * getBallRadius() + padding + textSize * 1.5f);
        }

    }

    @Override
    public int getTotalHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34684")) {
            return (Integer) ipChange.ipc$dispatch("34684", new Object[]{this});
        } else {
            return totalHeight;
        }

    }

    @Override
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34689")) {
            ipChange.ipc$dispatch("34689", new Object[]{this});
        } else {
            textColor = ResHelper.getColor(ColorIds.feeds_default_gray75_color);
            paint.setColor(textColor);

        }

    }
}
