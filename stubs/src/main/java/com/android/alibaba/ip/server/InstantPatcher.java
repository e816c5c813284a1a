/*
 * Stand-in for the hot-patch runtime's patcher (not served by any registry here): loading patched classes into a
 * running app is not rebuilt. No patch is ever installed, so there is no patch info, and handing it a patch
 * file is refused with an error result; applying tells the listener that nothing was loaded.
 */
package com.android.alibaba.ip.server;

import android.content.Context;

import com.android.alibaba.ip.common.PatchInfo;
import com.android.alibaba.ip.common.PatchResult;
import com.android.alibaba.ip.runtime.PatchesLoader;

public class InstantPatcher {
    public static final int RES_CODE_UNSUPPORTED = -1;

    private PatchesLoader.PatchLoaderListener listener;

    private InstantPatcher() {
    }

    public static InstantPatcher create(Context context) {
        return new InstantPatcher();
    }

    public void setPatchLoaderListener(PatchesLoader.PatchLoaderListener listener) {
        this.listener = listener;
    }

    public PatchInfo getPatchInfo() {
        return null;
    }

    public boolean hasPatched(PatchInfo patchInfo) {
        return false;
    }

    public PatchResult handlePatches(String patchFilePath, PatchInfo patchInfo) {
        return new PatchResult(RES_CODE_UNSUPPORTED, "patch loading is not supported: " + patchFilePath, null);
    }

    public void applyPatch() {
        if (listener != null) {
            listener.onLoadAllFinish(false);
        }
    }

    public void purge() {
    }
}
