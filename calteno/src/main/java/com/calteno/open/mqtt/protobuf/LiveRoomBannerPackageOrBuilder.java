/*
 * Groups a repeated list of banner entries, one optional room ad sub-message tested with
 * hasRoomAd, and a free-form ads content string.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import unnamed.LiveRoomAdInfo;
import unnamed.LiveRoomBannerInfo;

public interface LiveRoomBannerPackageOrBuilder extends
        MessageLiteOrBuilder {

    List<LiveRoomBannerInfo> getBannerInfoList();
    LiveRoomBannerInfo getBannerInfo(int index);
    int getBannerInfoCount();

    boolean hasRoomAd();
    LiveRoomAdInfo getRoomAd();

    String getAdsContent();
    ByteString getAdsContentBytes();
}
