/*
 * Int constants for an asset's cache lifecycle: initialized, downloading, then cached.
 */
package com.calteno.open.service.module.services.assets;

public @interface AssetStatus {

    int INITIALIZED = 0;

    int DOWNLOADING = 1;

    int CACHED = 2;
}
