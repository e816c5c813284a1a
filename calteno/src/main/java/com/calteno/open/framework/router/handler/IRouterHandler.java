/*
 * Declares a handler that turns any object into an ARouter Postcard, or null.
 */
package com.calteno.open.framework.router.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;

public interface IRouterHandler {

    @Nullable
    Postcard handle(@NonNull final Object obj);

}
