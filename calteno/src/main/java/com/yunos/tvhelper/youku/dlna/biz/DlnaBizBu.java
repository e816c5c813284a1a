/*
 * Exposes the DLNA module as a Lego bundle that implements IDlnaApi: each accessor hands out an
 * existing singleton (projection, device lists, branding, tracking, metadata), while
 * onBundleCreate builds those singletons and onBundleDestroy releases them. The accessors rely on
 * the bundle having been created first.
 */
package com.yunos.tvhelper.youku.dlna.biz;

import com.youku.multiscreen.DlnaOpenPlatform;
import com.yunos.lego.LegoBundle;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.IDlnaApi;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDetectDevs;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaRecentDevs;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;
import com.yunos.tvhelper.youku.dlna.biz.proj.DlnaProjMgr;
import com.yunos.tvhelper.youku.dlna.biz.tracking.DlnaTracking;

import unnamed.DlnaBranding;
import unnamed.DlnaMetadataBuilder;

public class DlnaBizBu extends LegoBundle implements IDlnaApi {

    // app's interface

    @Override
    public DlnaPublic.IDlnaProj proj() {
        return DlnaProjMgr.get();
    }

    @Override
    public DlnaPublic.IDlnaDevs devs() {
        return DlnaDevs.getInstance();
    }

    @Override
    public DlnaPublic.IDlnaRecentDevs recentDevs() {
        return DlnaRecentDevs.getInstance();
    }

    @Override
    public DlnaPublic.IDlnaBranding branding() {
        return DlnaBranding.getInstance();
    }

    @Override
    public DlnaPublic.IDlnaTracking tracking() {
        return DlnaTracking.get();
    }

    @Override
    public DlnaPublic.IDlnaMetadata metadata() {
        return DlnaMetadataBuilder.getInstance();
    }

    @Override
    public boolean isRemoteSoReady() {
        // Always reports ready; no check is made here.
        return true;
    }

    @Override
    public void onBundleCreate() {
        // Start-up order: entry point and open platform first, then branding, the projection
        // manager and the three device components, and finally metadata and tracking.
        DlnaEntry.createInstance();

        DlnaOpenPlatform.createInst();
        DlnaBranding.create();

        DlnaProjMgr.init();
        DlnaDevs.init();
        DlnaRecentDevs.init();
        DlnaDetectDevs.init();

        DlnaMetadataBuilder.create();

        DlnaTracking.create();
    }

    @Override
    public void onBundleDestroy() {
        // Teardown mirrors onBundleCreate in reverse, so each component is released before the
        // ones it was created after; keep both lists in step when adding one.
        DlnaTracking.destroy();

        DlnaMetadataBuilder.destroy();

        DlnaDetectDevs.destroy();
        DlnaRecentDevs.destroy();
        DlnaDevs.destroy();
        DlnaProjMgr.destroy();

        DlnaBranding.destroy();
        DlnaOpenPlatform.freeInstIf();

        DlnaEntry.destroyInstance();
    }
}
