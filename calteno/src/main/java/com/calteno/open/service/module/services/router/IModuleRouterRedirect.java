/*
 * Lets a module receive the IMultiRouter and register path mappings on it.
 */
package com.calteno.open.service.module.services.router;

import androidx.annotation.NonNull;

public interface IModuleRouterRedirect {

  void init(@NonNull IMultiRouter multiRouter);

}
