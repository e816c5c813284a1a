package com.calteno.open.seer.liferecycle;

/**
 * What the host tells the tracker: login, connection, app ground and upload engine changes.
 */
public interface ILifecycleManager {
    void doLogin();

    void doLogout();

    void doConnect();

    void doDisconnect();

    void doEnterForeground();

    void doEnterBackground();

    void doUploadStart();

    void doUploadStop();
}
