/*
 * Asks for runtime permissions and calls the listener back once the request has finished.
 */
package com.calteno.open.authshareframework.processor;

/**
 * 处理运行时权限
 */
public interface IRequestPermissionsProcessor {

    interface IRequestPermissionsListener {
        void onRequestPermissionFinish();
    }

    void requestPermissions(IRequestPermissionsListener listener, String... permissions);

}
