/*
 * Stand-in for the desugar runtime's ThrowableExtension (not served by any registry here), which
 * Android's desugaring puts in place of Throwable calls.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
