/*
 * Handles switching between login methods by code, returning a boolean.
 */
package com.calteno.open.account;

public interface ISwitchLoginMethodHandler {

    /**
     * 切换不同登录方式
     */
    boolean handleSwitch(String code);
}
