package unnamed;

/**
 * Whether this start of the program is a normal one; the safe-mode screen clears it.
 */
public final class LaunchState {

    public static boolean normalLaunch = true;

    private LaunchState() {
    }
}
