package com.calteno.open.service.hub.protocol;

import android.content.Context;

/** A service of the service hub, set up once with the application context. */
public interface IService {
    void init(Context context);
}
