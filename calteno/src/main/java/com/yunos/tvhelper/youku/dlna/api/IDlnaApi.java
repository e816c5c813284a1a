package com.yunos.tvhelper.youku.dlna.api;

/**
 * What the DLNA bundle gives the app: the device list, the recent devices and the projection.
 */
public interface IDlnaApi {
    DlnaPublic.IDlnaProj proj();

    DlnaPublic.IDlnaDevs devs();

    DlnaPublic.IDlnaRecentDevs recentDevs();
}
