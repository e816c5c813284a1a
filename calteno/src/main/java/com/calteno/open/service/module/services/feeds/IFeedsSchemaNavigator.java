/*
 * Navigates from an Activity either by article or by URL, each returning a boolean; url is not
 * annotated non-null.
 */
package com.calteno.open.service.module.services.feeds;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface IFeedsSchemaNavigator<T> {

    boolean navigate(@NonNull Activity activity, @NonNull T article);

    boolean navigateToUrl(@NonNull Activity activity, String url);
}
