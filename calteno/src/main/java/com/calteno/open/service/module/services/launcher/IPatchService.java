/*
 * Reports whether a patch is present and what its version is.
 */
package com.calteno.open.service.module.services.launcher;

import androidx.annotation.Nullable;

public interface IPatchService {
    boolean hasPatch();
    @Nullable
    String getPatchVersion();
}
