/*
 * A static block builds a 101-entry table by inverting a cubic curve with bisection. easeOut is a
 * piecewise exponential curve, scaled so that an input of 1 maps to about 1.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 缓动曲线：预计算的曲线表与 ease-out 函数
 */
public class EaseCurve {
    private static transient IpChange $ipChange;
    public static final float easeExponent = (float)(Math.log(0.75) / Math.log(0.9));
    public static final float[] easeTable = new float[101];

    public static float easeScale = 8.0f;

    public static float easeNormalizer = 1.0f;

    static {
        // 对每个目标值 index/100 二分查找 x，使 (0.4(1-x) + 0.6x)·3x(1-x) + x³ 与其足够接近
        float low = 0.0f;
        // low is not reset between targets. The searched cubic rises steadily on [0, 1] and the
        // targets increase, so the previous lower bound stays below the next solution.
        int index = 0;
        while (index <= 100) {
            float target = index / 100.0f;
            float high = 1.0f;
            while (true) {
                float x = (high - low) / 2.0f + low;
                float oneMinusX = 1.0f - x;
                float coef = 3.0f * x * oneMinusX;
                float cube = x * x * x;
                float value = (oneMinusX * 0.4f + 0.6f * x) * coef + cube;
                if (Math.abs(value - target) < 1e-05) {
                    // Stores 3x(1-x) + x³ at the x found. For example, at x = 0.5 the searched
                    // value is 0.5 and the stored entry is 0.875.
                    easeTable[index] = coef + cube;
                    index++;
                    break;
                }
                if (value > target) {
                    high = x;
                    continue;
                }
                low = x;
            }
        }

        easeTable[100] = 1.0f;

        // easeNormalizer is still 1 at this point, so easeOut(1) gives about 0.99942 (x = 8), and
        // the factor becomes about 1.00058. The factor is not recomputed if easeScale changes
        // later.
        easeNormalizer = 1.0f / easeOut(1.0f);
    }

    /**
     * ease-out 曲线，结果按 easeNormalizer 归一化
     */
    public static float easeOut(float input) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41003")) {
            return ((Float)ipChange.ipc$dispatch("41003", new Object[]{input})).floatValue();
        }
        float x = easeScale * input;
        float y = 0;
        // Both branches give about 0.3679 at x = 1, so the curve is continuous there, and beyond
        // that point it approaches 1.
        if (x < 1.0f) {
            y = x - (1 - (float)Math.exp(-x));
        } else {
            y = (1 - (float)Math.exp(1-x))*0.63212055882855767840321325415868f + 0.36787944110649970089439365024823f;
        }
        return y * easeNormalizer;
    }
}
