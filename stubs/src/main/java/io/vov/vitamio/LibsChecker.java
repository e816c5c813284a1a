/*
 * Stand-in for Vitamio's LibsChecker (io.vov.vitamio, not served by any registry here): no native libraries are
 * needed by the stand-in player, so the check always passes.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}
