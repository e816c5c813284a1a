// Stand-in for the code-protection runtime that runs the bodies of protected methods (MtopAdapter's).
// The runtime and the bodies it holds are not rebuilt: a protected method does nothing and returns null (false, 0), so an
// RPC through MtopAdapter gets no response and its caller takes its own failure path.
package com.security.inner.apk0000;

public class x {
    public static Object l(int methodId, Object... args) {
        return null;
    }

    public static void v(int methodId, Object... args) {
    }

    public static boolean z(int methodId, Object... args) {
        return false;
    }

    public static int i(int methodId, Object... args) {
        return 0;
    }

    public static long j(int methodId, Object... args) {
        return 0L;
    }
}
