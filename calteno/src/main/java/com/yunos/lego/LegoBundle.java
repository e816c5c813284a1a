/*
 * Base class for bundles whose lifecycle LegoBundles drives; subclasses must implement create and
 * destroy, while start and stop do nothing by default.
 */
package com.yunos.lego;

import androidx.annotation.Keep;

import unnamed.TraceLog2;

@Keep
public abstract class LegoBundle {

    public abstract void onBundleCreate();
    public abstract void onBundleDestroy();

    public void onBundleStart() {
    }

    public void onBundleStop() {
    }

    private String tag() {
        return TraceLog2.identityHex(this);
    }
}
