/*
 * Names four floating policy values; the enum carries no data or behaviour.
 */
package com.calteno.open.floating.config;

public enum FloatingPolicy {
    DEFAULT,
    TOP,
    BOTTOM,
    CLEAR
}
