/*
 * Three static handlers, each taking an int and doing nothing.
 */
package unnamed;

public class NoOpHandlers {
    public static void handleFirst(int value) {
    }

    public static void handleSecond(int value) {
    }

    public static void handleThird(int value) {
    }
}
