package de.robv.android.xposed;

/** Test helper: a call made from the Xposed framework's package, as a hooked method is called on a hooked device. */
public final class HookedCall {
    public static void run(Runnable call) {
        call.run();
    }
}
