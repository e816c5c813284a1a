/*
 * Generic contract that navigates for an article of type T, returning a boolean.
 */
package com.calteno.open.service.module.services.feeds;

public interface IFeedsNewsDetailNavigator<T> {

    boolean navigate(T article);
}
