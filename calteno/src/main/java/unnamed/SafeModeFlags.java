package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Calling prepare initializes this class, so the four flags take values from CardType.nextId()
 * in declaration order at that point.
 */
public class SafeModeFlags extends CardType {
    public static final int flagA = CardType.nextId();
    public static final int flagB = CardType.nextId();
    public static final int flagC = CardType.nextId();
    public static final int flagD = CardType.nextId();
    private static transient IpChange $ipChange;

    public static void prepare() {
        if (AndroidInstantRuntime.support($ipChange, "42566")) {
            $ipChange.ipc$dispatch("42566", new Object[0]);
        }
    }
}
