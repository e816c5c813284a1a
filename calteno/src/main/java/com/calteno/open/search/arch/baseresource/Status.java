/*
 * Result states read from a Resource's status field.
 */
package com.calteno.open.search.arch.baseresource;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
