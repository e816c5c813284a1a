/*
 * Maps router paths to real paths. getRealPath may return null when no mapping exists.
 */
package com.calteno.open.service.module.services.router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IMultiRouter {

  @Nullable
  String getRealPath(@NonNull String routerPath);

  void register(@NonNull String routerPath, @NonNull String realPath);
  
}
