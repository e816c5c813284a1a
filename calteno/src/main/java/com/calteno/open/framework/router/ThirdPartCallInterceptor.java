/*
 * Declares one no-argument method, interrupt(), that returns a boolean.
 */
package com.calteno.open.framework.router;

/**
 * 第三方跳转拦截器
 */
public interface ThirdPartCallInterceptor {
    boolean interrupt();
}
