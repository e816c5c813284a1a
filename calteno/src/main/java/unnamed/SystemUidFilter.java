/*
 * Static check that a reader id is neither "-1" nor "1000"; matching is exact, and null counts as
 * not a system id.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 系统uid 过滤器
 */
public final class SystemUidFilter {

    public final static Set<String> systemUids = new HashSet<>(Arrays.asList("-1", "1000"));

    public static boolean isNotSystemUid(String readerId) {
        return !systemUids.contains(readerId);
    }
}
