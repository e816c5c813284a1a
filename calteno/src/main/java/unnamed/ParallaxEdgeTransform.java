/*
 * Shifts and clips the canvas according to the back layout's edge flag. Content drawn afterward
 * moves at half the child view's offset and is cut off where the child begins. Flags other than 1,
 * 2, 4 and 8 leave the canvas unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.parallax.transform.ITransform;
import com.calteno.open.parallax.widget.ParallaxBackLayout;

public class ParallaxEdgeTransform implements ITransform {
    private transient static IpChange $ipChange;
    @Override
    public void transform(Canvas canvas, ParallaxBackLayout backLayout, View childView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9426")) {
            ipChange.ipc$dispatch("9426", new Object[]{this, canvas, backLayout, childView});
            return;
        }
        // The value of getSystemTop is stored in systemBottom and used as the vertical inset in
        // flags 4 and 8.
        int mCurrentEdgeFlag = backLayout.getEdgeFlag();
        int screenWidth, screenHeight, systemLeft, systemBottom;
        screenWidth = backLayout.getWidth();
        screenHeight = backLayout.getHeight();
        systemLeft = backLayout.getSystemLeft();
        systemBottom = backLayout.getSystemTop();
        if (mCurrentEdgeFlag == 1) {
            // Take width 1000 and child left 400: gap is -300, so the canvas shifts 300 left. The
            // clip's right edge is 700 in shifted coordinates, which is 400 on screen, exactly the
            // child's left edge.
            int gap = (childView.getLeft() - screenWidth) / 2;
            canvas.translate(gap, 0);
            canvas.clipRect(0, 0, screenWidth + gap, childView.getBottom());

        }else if (mCurrentEdgeFlag == 4){
            int gap = (childView.getTop() - childView.getHeight()) / 2;
            canvas.translate(0, gap);
            canvas.clipRect(0, 0, childView.getRight(), childView.getHeight() + gap + systemBottom);

        } else if(mCurrentEdgeFlag == 2) {
            // This mirrors the flag 1 case from the other side: the offset is measured from the
            // child's right edge minus systemLeft, and the clip starts at that inset plus the gap.
            int gap = (childView.getLeft() + childView.getWidth() - systemLeft) / 2;
            canvas.translate(gap, 0);
            canvas.clipRect(gap + systemLeft, 0, screenWidth, childView.getBottom());

        } else if(mCurrentEdgeFlag == 8) {
            // The vertical shift is half the child's bottom minus the top inset, and the clip runs
            // from there down to the layout height.
            int gap = (childView.getBottom() - systemBottom) / 2;
            canvas.translate(0, gap);
            canvas.clipRect(0, systemBottom + gap, childView.getRight(), screenHeight);
        }
    }
}
