/*
 * A static debug-logging switch: debug passes to print only while enabled is true and level is at
 * most 4, but print produces no output.
 */
package unnamed;

public class TorchLog {

    public static boolean enabled  = false;

    private static final int DEBUG = 4;
    public static int level = DEBUG;

    public static void debug(String msg){
        if (!enabled) return;
        if (level > DEBUG) return;
        print("TorchComment", msg);
    }

    public static void print(String tag, String msg){
        if (!enabled) return;
        // 不输出任何内容
        int current = level;
    }
}
