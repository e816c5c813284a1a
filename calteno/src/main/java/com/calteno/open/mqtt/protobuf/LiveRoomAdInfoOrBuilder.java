/*
 * Read-only view of a live room ad entry: its id string, an int menu type and an allow-ad flag.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomAdInfoOrBuilder extends
        MessageLiteOrBuilder {

    String getAdId();
    ByteString getAdIdBytes();

    int getMenuType();

    boolean getAllowAd();
}
