package com.calteno.open.base.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calteno.open.service.hub.protocol.IService;

/** A base service: found through the service hub, and through ARouter by its route path. */
public interface BaseService extends IService, IProvider {
}
