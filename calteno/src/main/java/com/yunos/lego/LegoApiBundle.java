/*
 * Abstract bundle whose static getBundle activates a named bundle through the shared LegoBundles
 * registry.
 */
package com.yunos.lego;

public abstract class LegoApiBundle extends LegoBundle {

    public static LegoBundle getBundle(String bundleName) {
        return LegoBundles.get().activateBundle(bundleName);
    }
}
