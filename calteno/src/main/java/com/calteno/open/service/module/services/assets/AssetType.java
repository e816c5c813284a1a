/*
 * Int asset type constants, used to tag fetch listeners and clear calls.
 */
package com.calteno.open.service.module.services.assets;

public @interface AssetType {

    int ALL = 0;

    int LIVE_EFFECT = 1;
}
