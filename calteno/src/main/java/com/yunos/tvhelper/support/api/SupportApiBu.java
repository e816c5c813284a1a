/*
 * Support API bundle whose creation sets the static supportApi field to null; destroying it does
 * nothing.
 */
package com.yunos.tvhelper.support.api;

import com.yunos.lego.LegoApiBundle;

public class SupportApiBu extends LegoApiBundle {

    public static ISupportApi supportApi;

    @Override
    public void onBundleCreate() {
        supportApi = null;
    }

    @Override
    public void onBundleDestroy() {
    }
}
