/*
 * Supplies a non-null map of string keys to string values.
 */
package com.calteno.open.president.feeds;

import androidx.annotation.NonNull;

import java.util.Map;

public interface IArticleExtraDataProvider {
    @NonNull
    Map<String, String> getExtraData();
}
