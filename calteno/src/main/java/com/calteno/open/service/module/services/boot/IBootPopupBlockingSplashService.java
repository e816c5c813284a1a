/*
 * Subtype of IBlockingSplashService that adds no methods, so it differs from it only by type.
 */
package com.calteno.open.service.module.services.boot;

import com.calteno.open.service.module.services.splash.IBlockingSplashService;

public interface IBootPopupBlockingSplashService extends IBlockingSplashService {
}
