/*
 * Stand-in for the real-person identity SDK (com.alibaba.security.realidentity), which no registry serves. Its face
 * check (camera, liveness, the verification service) is not rebuilt: initializing succeeds, and each verification
 * started with a token ends at once as not verified on this machine (AUDIT_NOT with no SDK code, which is not a
 * cancel), leaving the verdict to the server's result.
 */
package com.alibaba.security.realidentity;

import android.content.Context;

public final class RPVerify {
    private RPVerify() {
    }

    public static boolean init(Context context) {
        return context != null;
    }

    public static void startByNative(Context context, String token, RPConfig config, RPEventListener listener) {
        listener.onFinish(RPResult.AUDIT_NOT, "", "no identity check on this machine");
    }
}
