/*
 * Classifies a fling from its two velocity components. isVerticalDominant is true only when the
 * vertical magnitude is strictly greater than the horizontal one, and the direction then follows
 * the sign of velocityY, with negative meaning up in Android's downward-growing y axis. Example:
 * (3, -10) is a swipe up and (3, 10) is a swipe down. With equal magnitudes such as (5, -5), or
 * with (0, 0), both checks return false.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class FloatDirectionUtil {
    private static transient IpChange $ipChange;

    public static boolean isSwipeUp(float velocityX, float velocityY) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29770")) {
            return (Boolean) change.ipc$dispatch("29770", new Object[]{velocityX, velocityY});
        }
        return isVerticalDominant(velocityX, velocityY) && velocityY < 0;
    }

    public static boolean isSwipeDown(float velocityX, float velocityY) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29831")) {
            return (Boolean) change.ipc$dispatch("29831", new Object[]{velocityX, velocityY});
        }
        return isVerticalDominant(velocityX, velocityY) && velocityY > 0;
    }

    public static boolean isVerticalDominant(float velocityX, float velocityY) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "29857")) {
            return (Boolean) change.ipc$dispatch("29857", new Object[]{velocityX, velocityY});
        }
        return Math.abs(velocityX) < Math.abs(velocityY);
    }
}
