/*
 * Service contract for a callback fired when theme resources arrive.
 */
package com.calteno.open.themeadapter;

import com.calteno.open.foundation.utils.service.IService;

public interface IResourceReady extends IService {

    /**
     * theme resources received
     */
    void onResourceReady();
}
