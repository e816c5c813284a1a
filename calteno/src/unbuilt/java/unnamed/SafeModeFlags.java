package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Calling prepare initializes this class, so the four flags take values from BaseFlags.nextFlag()
 * in declaration order at that point.
 */
public class SafeModeFlags extends BaseFlags {
    public static final int firstFlag = BaseFlags.nextFlag();
    public static final int secondFlag = BaseFlags.nextFlag();
    public static final int thirdFlag = BaseFlags.nextFlag();
    public static final int fourthFlag = BaseFlags.nextFlag();
    private static transient IpChange $ipChange;

    public static void prepare() {
        if (AndroidInstantRuntime.support($ipChange, "42566")) {
            $ipChange.ipc$dispatch("42566", new Object[0]);
        }
    }
}
