/*
 * Lets components register and unregister IActivityCallback instances with the object that owns
 * them.
 */
package com.calteno.open.framework.ui.base;

import androidx.annotation.NonNull;

/**
 * 更新 {@link  IActivityCallback}
 */
public interface IActivityCallbackOwner {

  void addActivityCallback(@NonNull IActivityCallback callback);

  void removeActivityCallback(@NonNull IActivityCallback callback);
}
