/*
 * Looks up one host; the result may be null.
 */
package com.calteno.httpdns.dns;

import androidx.annotation.Nullable;

import unnamed.LoadResult3;

public interface IDnsFinder {
    @Nullable
    LoadResult3 findDns(String host);
}
