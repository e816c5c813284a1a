/*
 * Two int ids, each assigned from CardType.nextId as the class initializes; calling init forces
 * that initialization and does nothing else unless the patch runtime takes the call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AdConfigKeys extends CardType {
    private static transient IpChange $ipChange;

    /**
     * 加载页面开始
     */
    public static final int MODULE_LOAD_START = CardType.nextId();

    /**
     * 加载页面结束
     */
    public static final int MODULE_LOAD_END = CardType.nextId();

    public static void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12720")) {
            change.ipc$dispatch("12720", new Object[0]);
        }
    }
}
