/*
 * Holds fixed int constants; one is assigned at its declaration and the rest in a static block,
 * and the private constructor keeps the class from being instantiated.
 */
package unnamed;

public final class SrlClassicsIds2 {
    public static final int srl_classics_arrow;
    public static final int srl_classics_center = 2131363379;
    public static final int srl_classics_progress;
    public static final int srl_classics_title;
    public static final int srl_classics_update;

    static {
        srl_classics_arrow = 2131363378;
        srl_classics_progress = 2131363380;
        srl_classics_title = 2131363381;
        srl_classics_update = 2131363382;
    }

    private SrlClassicsIds2() {
    }
}
