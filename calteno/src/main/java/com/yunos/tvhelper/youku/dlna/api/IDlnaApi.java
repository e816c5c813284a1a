package com.yunos.tvhelper.youku.dlna.api;

/**
 * What the DLNA bundle gives the app: the device list, the recent devices, the projection and its settings.
 */
public interface IDlnaApi {
    DlnaPublic.IDlnaProj proj();

    DlnaPublic.IDlnaDevs devs();

    DlnaPublic.IDlnaRecentDevs recentDevs();

    DlnaPublic.IDlnaBranding branding();

    DlnaPublic.IDlnaTracking tracking();

    DlnaPublic.IDlnaMetadata metadata();

    boolean isRemoteSoReady();
}
