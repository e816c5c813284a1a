/*
 * Fixed set of numbered modes, each with an enabled and a legacy flag; VALUES lists all five in
 * code order. Only LEVEL_1 is legacy, and only LEVEL_2 is disabled.
 */
package unnamed;

public class Mode {
    public static final Mode LEVEL_0 = new Mode(0, true, false);

    @Deprecated
    public static final Mode LEVEL_1 = new Mode(1, true, true);

    public static final Mode LEVEL_2 = new Mode(2, false, false);

    public static final Mode LEVEL_3 = new Mode(3, true, false);

    public static final Mode LEVEL_4 = new Mode(4, true, false);

    /**
     * 可用的模式列表
     */
    public static final Mode[] VALUES = {
            LEVEL_0,
            LEVEL_1,
            LEVEL_2,
            LEVEL_3,
            LEVEL_4
    };

    /**
     * For every predefined mode this equals its index in VALUES.
     */
    public final int code;
    public final boolean enabled;
    public final boolean legacy;

    public Mode(int code, boolean enabled, boolean legacy) {
        this.code = code;
        this.enabled = enabled;
        this.legacy = legacy;
    }
}
