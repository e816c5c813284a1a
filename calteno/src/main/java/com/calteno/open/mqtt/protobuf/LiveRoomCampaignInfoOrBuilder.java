/*
 * Read-only view of one campaign entry: link, image, id and title strings with ByteString forms,
 * plus int type and icon height and width.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomCampaignInfoOrBuilder extends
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
}
