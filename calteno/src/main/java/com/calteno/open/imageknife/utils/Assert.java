package com.calteno.open.imageknife.utils;

import unnamed.DefaultAssert;

/** Reports a failed assertion of the image loader to its IAssert. */
public final class Assert {
    public interface IAssert {
        void assertDie(String error);
    }

    private static final IAssert IMPL = new DefaultAssert();

    private Assert() {
    }

    public static void fail() {
        fail("");
    }

    public static void fail(String error) {
        IMPL.assertDie(error);
    }
}
