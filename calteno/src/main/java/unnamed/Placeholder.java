/*
 * Declares only the static $ipChange dispatch field and no behaviour.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

public class Placeholder {
    private static transient IpChange $ipChange;
}
