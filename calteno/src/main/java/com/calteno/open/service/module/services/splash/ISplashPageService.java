package com.calteno.open.service.module.services.splash;

/**
 * Adds an int priority so several splash pages can be ranked; see SplashPagePriority.
 */
public interface ISplashPageService extends IBlockingSplashService {

    /**
     * doc 优先级， 参考{@link SplashPagePriority}
     */
    int priority();

}
