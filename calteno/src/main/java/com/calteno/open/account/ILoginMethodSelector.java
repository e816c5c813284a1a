/*
 * Chooses which ILoginMethod to use for a given context; @CheckReturnValue flags ignored results.
 */
package com.calteno.open.account;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.annotations.CheckReturnValue;

public interface ILoginMethodSelector {

    /**
     * 选择登录方式
     */
    @CheckReturnValue
    ILoginMethod select(@NonNull Context context);
}
