/*
 * Tells whether a given class, possibly null, is a login page.
 */
package com.calteno.open.service.module.services.account;

import androidx.annotation.Nullable;

public interface ILoginUIService {

    boolean isLoginPage(@Nullable Class clazz);

}
