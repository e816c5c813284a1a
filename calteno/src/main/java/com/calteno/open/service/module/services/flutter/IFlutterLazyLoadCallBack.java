/*
 * Callback with a single success notification.
 */
package com.calteno.open.service.module.services.flutter;

public interface IFlutterLazyLoadCallBack {
    void onSuccess();
}
