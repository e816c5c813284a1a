/*
 * Holds fixed int constants for the player's message names; the private constructor means the
 * class is never instantiated.
 */
package unnamed;

public final class DkPlayerStringIds
{
    public static final int dkplayer_continue_play = 2131820804;
    public static final int dkplayer_error_message = 2131820805;
    public static final int dkplayer_lock_tip      = 2131820806;
    /**
     * This constant and dkplayer_unlocked get their values in the static block, so they are not
     * compile-time constants: callers read them at run time and cannot use them as switch case
     * labels.
     */
    public static final int dkplayer_locked;
    public static final int dkplayer_replay        = 2131820808;
    public static final int dkplayer_retry         = 2131820809;
    public static final int dkplayer_unlocked;
    public static final int dkplayer_wifi_tip      = 2131820811;

    static {
        dkplayer_locked   = 2131820807;
        dkplayer_unlocked = 2131820810;
    }

    private DkPlayerStringIds() {}
}
