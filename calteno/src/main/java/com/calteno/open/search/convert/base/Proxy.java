/*
 * Declares an empty public interface with no members.
 */
package com.calteno.open.search.convert.base;

public interface Proxy {
}
