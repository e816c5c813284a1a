/*
 * Callback that receives a server timestamp together with the local time it arrived.
 */
package com.calteno.open.uninet.api.rpc;

public interface IServerTimeReceiver {
    void onReceiveServerTime(long serverTime, long receiveTime);
}
