/*
 * Stand-in for afinal's core.Arrays (net.tsz.afinal, not served by any registry here): asList as in java.util.
 */
package net.tsz.afinal.core;

import java.util.List;

public class Arrays {
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return new java.util.ArrayList<T>(java.util.Arrays.asList(array));
    }
}
