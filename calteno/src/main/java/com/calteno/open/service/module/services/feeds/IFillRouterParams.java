/*
 * Contract that adds parameters for an article of type T to an ARouter Postcard, given a page tag.
 */
package com.calteno.open.service.module.services.feeds;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;

public interface IFillRouterParams<T> {

    void fillParams(@NonNull String pageFullTag, @NonNull Postcard postcard, @NonNull T article);
}
