/*
 * Wraps a repeated list of campaign entries; getCampaignInfo takes an index from 0 to count minus
 * 1.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import unnamed.LiveRoomCampaignInfo;

public interface LiveRoomCampaignPackageOrBuilder extends
        MessageLiteOrBuilder {

    List<LiveRoomCampaignInfo> getCampaignInfoList();
    LiveRoomCampaignInfo getCampaignInfo(int index);
    int getCampaignInfoCount();
}
