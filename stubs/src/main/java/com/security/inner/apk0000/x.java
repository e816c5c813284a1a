// Stand-in for the code-protection runtime that runs the bodies of protected methods (MtopAdapter's). The runtime and
// the bodies it holds are not rebuilt: a protected method does nothing and returns null (false), so an RPC through MtopAdapter
// gets no response and its caller takes its own failure path.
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
}
