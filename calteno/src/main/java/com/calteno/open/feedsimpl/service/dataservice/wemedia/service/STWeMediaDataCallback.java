/*
 * Single-method callback that hands back a query result of type T.
 */
package com.calteno.open.feedsimpl.service.dataservice.wemedia.service;

public interface STWeMediaDataCallback <T>{

    void onDataCallback(T data);
}
