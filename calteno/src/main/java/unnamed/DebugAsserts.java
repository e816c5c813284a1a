/*
 * Debug assertion helpers that log a failure through TraceLog2 and then either throw an Error or,
 * when enabled is false, only log and return.
 */
package unnamed;

import org.jetbrains.annotations.Contract;

public class DebugAsserts {
    public static boolean enabled = true;

    /**
     * Logs each leftover element, then fails with the elements joined by ';'. For example, tip
     * "queue" with {a, b} gives "queue should be empty, remain: a;b;". An empty array does
     * nothing.
     */
    public static void assertEmpty(Object[] objArray, String tip) {
        if (objArray.length > 0) {
            String remain = "";
            Object[] objectArr = objArray;
            int length = objectArr.length;
            int i = 0;
            while (i < length) {
                Object o = objectArr[i];
                TraceLog2.error("", "remain item: " + o);
                remain = remain + o + ";";
                i++;
            }
            assertWithMessage(tip + " should be empty, remain: " + remain, false);
        }
    }


    public static boolean isEnabled() {
        return enabled;
    }

    @Contract("_, false -> fail")
    public static void assertWithMessage(String msg, boolean condition) {
        if (!condition) {
            fail(msg);
        }
    }

    @Contract("false -> fail")
    public static void assertTrue(boolean condition) {
        if (!condition) {
            fail("[empty]");
        }
    }

    public static void fail(String detail) {
        String msg = "failed in " + TraceLog2.getCallerTag(1) + ", msg: " + detail;
        // Tags the message so the log shows that this failure was tolerated.
        if (!enabled) {
            msg += "(will NOT crash)";
        }
        TraceLog2.error("", msg);
        TraceLog2.logException(msg);
        if (enabled) {
            throw new Error(msg);
        }
    }
}
