/*
 * Holds three int ID constants assigned in a static initializer; the private constructor prevents
 * instances.
 */
package unnamed;

public final class SrlClassicsIds {
    public static final int srl_classics_arrow;
    public static final int srl_classics_progress;
    public static final int srl_classics_title;

    static {
        srl_classics_arrow = 2131363378;
        srl_classics_progress = 2131363380;
        srl_classics_title = 2131363381;
    }

    private SrlClassicsIds() {
    }
}
