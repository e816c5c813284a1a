/*
 * Two-way outcome callback: either continue, or interrupt with the causing throwable.
 */
package com.calteno.open.president.feeds;

public interface IRequestChannelArticleInterceptorCallback {
    void onContinue();

    void onInterrupt(Throwable throwable);
}
