/*
 * Finds the DLNA API bundle by its class name on first use and caches it; onBundleCreate clears
 * the cache so it is looked up again.
 */
package com.yunos.tvhelper.youku.dlna.api;

import com.yunos.lego.LegoApiBundle;

public class DlnaApiBu extends LegoApiBundle {

	public static IDlnaApi instance;
	
	public static IDlnaApi api() {
		return getInstance();
	}

	public static IDlnaApi getInstance() {
		if (null == instance) {
			instance = (IDlnaApi)getBundle("com.yunos.tvhelper.youku.dlna.biz.DlnaBizBu");
		}
		
		return instance;
	}
	
	@Override
	public void onBundleCreate() {
		instance = null;
	}

	@Override
	public void onBundleDestroy() {
	}

}
