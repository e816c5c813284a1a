package com.calteno.open.service.hub.protocol;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A service of the service hub, set up once with the application context; ARouter makes it as a provider. */
public interface IService extends IProvider {
    void init(Context context);
}
