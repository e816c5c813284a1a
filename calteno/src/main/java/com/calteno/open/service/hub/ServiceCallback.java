/*
 * Hub call result callback: a result holder on success, otherwise an error code and message.
 */
package com.calteno.open.service.hub;

import unnamed.ObjectHolder;

public interface ServiceCallback {
    void onSuccess(ObjectHolder result);
    void onError(int errorCode, String errorMsg);
}
