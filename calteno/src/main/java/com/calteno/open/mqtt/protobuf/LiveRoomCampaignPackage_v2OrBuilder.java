/*
 * Has the same repeated-list shape as LiveRoomCampaignPackageOrBuilder, but its elements are of
 * the separate LiveRoomCampaignInfo2 type.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import unnamed.LiveRoomCampaignInfo2;

public interface LiveRoomCampaignPackage_v2OrBuilder extends
        MessageLiteOrBuilder {

    List<LiveRoomCampaignInfo2> getCampaignInfoList();
    LiveRoomCampaignInfo2 getCampaignInfo(int index);
    int getCampaignInfoCount();
}
