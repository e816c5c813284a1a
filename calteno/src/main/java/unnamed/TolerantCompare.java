/*
 * Decides whether two long values are approximately equal, measuring their difference relative to
 * b.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * @description 相近值比较，比如A与B预期差值在1%之内 , B值相比较A值相差 abs(B值-A值)/B值 在1%之内,即可认为相等
 */
public class TolerantCompare {
    private static transient IpChange $ipChange;

    /**
     * 判断2个值在 1% 的范围内，超过 1% 认为超出误差范围
     */
    public static boolean isCloseEnough(final long a, final long b) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32500")) {
            return (Boolean) ipChange.ipc$dispatch("32500", new Object[]{a, b});
        }

        final float precision = 0.01f;

        // A non-positive b counts as a match whatever a is, which also keeps b from being zero in
        // the division below.
        if (b <= 0) {
            return true;
        }

        if (a <= 0) {
            return false;
        }

        // For example, a=99 and b=100 give 1/100 = 0.01, which passes, while a=98 gives 0.02,
        // which fails.
        float ratio = Math.abs(b - a) / (float) b;

        return ratio <= precision;
    }

}
