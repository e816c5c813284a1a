/*
 * Interpolates a PointF along a cubic Bezier curve for Android property animations: the two
 * control points are fixed at construction, and the start and end points are supplied on each
 * frame. Each evaluate call writes into the single shared result object and returns it, so a
 * caller that keeps the returned point will see it change on the next frame.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BezierPointEvaluator implements TypeEvaluator<PointF> {
    private static transient IpChange $ipChange;

    public PointF controlPoint1;
    public PointF controlPoint2;
    public PointF result = new PointF();

    public BezierPointEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "63")) {
            return (PointF) change.ipc$dispatch("63", new Object[]{this, t, startValue, endValue});
        }
        // At t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125, so with start (0,0),
        // controls (0,100) and (100,100) and end (100,0) the result is (50, 75).
        float oneMinusT = 1.0f - t;

        // Cubic Bezier curve through start, both control points and end
        result.x = (float) Math.pow(oneMinusT, 3) * startValue.x
                + (float) Math.pow(oneMinusT, 2) * 3 * t * controlPoint1.x
                + (float) Math.pow(t, 2) * (oneMinusT * 3) * controlPoint2.x
                + (float) Math.pow(t, 3) * endValue.x;

        result.y = (float) Math.pow(oneMinusT, 3) * startValue.y
                + (float) Math.pow(oneMinusT, 2) * 3 * t * controlPoint1.y
                + 3 * oneMinusT * t * t * controlPoint2.y
                + (float) Math.pow(t, 3) * endValue.y;
        return result;
    }
}
