/*
 * Stand-in for the MM app-store upgrade SDK (com.zentezo.mmupdatesdk, not served by any registry here): the
 * store is not reached, so every check answers with a failure code and callers use their own update check.
 */
package com.zentezo.mmupdatesdk.sdk;

import android.content.Context;

public class LibraryLoader {
    public static void loadLibrary(Context context) {
    }
}
