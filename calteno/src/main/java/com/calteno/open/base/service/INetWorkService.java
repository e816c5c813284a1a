/*
 * Service contract reporting whether the network is connected and the client's IP address.
 */
package com.calteno.open.base.service;

public interface INetWorkService extends BaseService {
    boolean isConnected();

    String getClientIp();
}
