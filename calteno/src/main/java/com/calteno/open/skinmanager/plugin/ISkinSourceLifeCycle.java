/*
 * Service told when local skin data is ready and when remote data is ready.
 */
package com.calteno.open.skinmanager.plugin;

import com.calteno.open.foundation.utils.service.IService;

public interface ISkinSourceLifeCycle extends IService {

    /**
     * 已经加载完成本地皮肤
     */
    void onLocalDataPrepare();
    /**
     * 已融合本地和远端皮肤
     */
    void onServerDataPrepare();
}
