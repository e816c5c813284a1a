/*
 * Checks one host name and returns the outcome as a LoadResult3.
 */
package com.calteno.httpdns.strategy;

import unnamed.LoadResult3;

public interface IDnsCheckStrategy {
    LoadResult3 checkHost(String host);
}
