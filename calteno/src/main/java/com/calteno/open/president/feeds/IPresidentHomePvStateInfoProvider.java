/*
 * Supplies a non-null string-to-string map that is returned as page arguments.
 */
package com.calteno.open.president.feeds;

import androidx.annotation.NonNull;

import java.util.Map;

public interface IPresidentHomePvStateInfoProvider {
    @NonNull
    Map<String, String> getPageArgs();
}
