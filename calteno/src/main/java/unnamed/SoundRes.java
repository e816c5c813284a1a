/*
 * Holds the single sound resource ID, beep, assigned in a static initializer.
 */
package unnamed;

public final class SoundRes {
    public static final int beep;

    static {
        beep = 2131755008;
    }

    private SoundRes() {
    }
}
