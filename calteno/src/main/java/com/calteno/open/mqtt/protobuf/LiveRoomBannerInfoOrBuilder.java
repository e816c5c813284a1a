/*
 * Read-only view of one banner: link, image address and id strings with their ByteString forms,
 * plus int type, width and height.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomBannerInfoOrBuilder extends
        MessageLiteOrBuilder {

    String getBannerLinkUrl();
    ByteString getBannerLinkUrlBytes();

    String getBannerImgUrl();
    ByteString getBannerImgUrlBytes();

    String getBannerId();
    ByteString getBannerIdBytes();

    int getBannerType();

    int getBannerWidth();

    int getBannerHeight();
}
