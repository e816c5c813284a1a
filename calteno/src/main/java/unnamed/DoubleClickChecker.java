/*
 * Detects a double click by comparing the current time with a shared static timestamp.
 */
package unnamed;

public class DoubleClickChecker {
    public static long lastClickTime;

    /**
     * 判断用户是不是双击。
     * 双击规则：800毫秒内调用多次，除第一次调用会返回false以外其余都返回true。
     *
     * @return 用户是否进行了双击操作。
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 800)
            return true;
        // The timestamp is updated only on a false result, so every call within 800 ms of it
        // returns true.
        lastClickTime = time;
        return false;
    }
}
