/*
 * Has the same campaign accessors as LiveRoomCampaignInfoOrBuilder, plus lottery fields: a long
 * time, an int status and type, and a completion toast string. It also adds task config and
 * activity version strings, an allow-task flag and a countdown in minutes.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomCampaignInfo_v2OrBuilder extends
        MessageLiteOrBuilder {

    String getCampaignLinkUrl();
    ByteString getCampaignLinkUrlBytes();

    String getCampaignImgUrl();
    ByteString getCampaignImgUrlBytes();

    String getCampaignId();
    ByteString getCampaignIdBytes();

    int getCampaignType();

    int getIconHeight();

    int getIconWidth();

    String getCampaignTitle();
    ByteString getCampaignTitleBytes();

    long getLotteryTime();

    int getLotteryStatus();

    String getLotteryCompleteToastMessage();
    ByteString getLotteryCompleteToastMessageBytes();

    String getTaskConfig();
    ByteString getTaskConfigBytes();

    boolean getIsAllowTask();

    String getActivityVersion();
    ByteString getActivityVersionBytes();

    int getLotteryType();

    int getDrawCountdownMinutes();
}
