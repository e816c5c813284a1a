/*
 * Implements IPatchService, found through AutoService, by delegating the patch version and
 * valid-patch queries to the InstantPatchUtil singleton.
 */
package com.alibaba.android.rimet.instantfix;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.launcher.IPatchService;

@AutoService(IPatchService.class)
public class PatchServiceImpl implements IPatchService {

    @Override
    public String getPatchVersion() {
        return InstantPatchUtil.getInstance().getPatchVersion();
    }

    @Override
    public boolean hasPatch() {
        return InstantPatchUtil.getInstance().hasValidPatch();
    }
}
