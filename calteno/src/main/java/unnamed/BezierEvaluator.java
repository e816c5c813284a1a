/*
 * Computes points on a cubic Bezier curve for an Android animator. The start and end points come
 * from each animation frame, and the two control points are fixed at construction. Each call
 * blends the four points with Bernstein weights.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 三次贝塞尔曲线估值器
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private static transient IpChange $ipChange;
    public PointF control1;
    public PointF control2;
    public PointF result = new PointF();

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14359")) return (PointF) change.ipc$dispatch("14359", new Object[]{this, t, startValue, endValue});
        float oneMinusT = 1 - t;
        float x0 = (float) Math.pow(oneMinusT, 3);
        float x1 = (float) Math.pow(oneMinusT, 2) * 3 * t;
        float x2 = oneMinusT * 3 * (float) Math.pow(t, 2);
        float x3 = (float) Math.pow(t, 3);
        // The weights sum to 1; at t = 0.5 they are 0.125, 0.375, 0.375 and 0.125. The same result
        // object is returned on every call, so callers that keep a point must copy it.
        result.x = startValue.x * x0 + control1.x * x1 + control2.x * x2 + endValue.x * x3;
        result.y = startValue.y * x0 + control1.y * x1 + control2.y * x2 + endValue.y * x3;
        return result;
    }
}
