package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

/**
 * Declares only a static transient IpChange field and no behavior.
 */
public class PlaceholderHolder {
    private static transient IpChange $ipChange;
}
