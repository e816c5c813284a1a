/*
 * Serves the ARouter path /common/network by reading the state of the INetworkConnectStateService
 * that ServiceManager provides. A missing service and a state that is not yet known (null) both
 * count as disconnected. getClientIp returns an empty string, and init does nothing.
 */
package com.calteno.open.launcher.network;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.base.service.INetWorkService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.network.INetworkConnectStateService;

@Route(path = "/common/network")
public class NetworkService implements INetWorkService {

    @Override
    public boolean isConnected() {
        Boolean isConnected = Boolean.FALSE;
        if (ServiceManager.INSTANCE.getService(INetworkConnectStateService.class) != null) {
            isConnected = ServiceManager.INSTANCE.getService(INetworkConnectStateService.class).isConnected();
        }
        return isConnected != null && isConnected;
    }

    @Override
    public String getClientIp() {
        return "";
    }

    @Override
    public void init(Context context) {

    }
}
