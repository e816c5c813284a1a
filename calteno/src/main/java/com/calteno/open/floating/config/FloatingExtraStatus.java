/*
 * The two extra states of the floating view: expanded or collapsed.
 */
package com.calteno.open.floating.config;

public enum FloatingExtraStatus {
    // 展开
    EXPAND,
    // 收起
    COLLAPSE,
}
