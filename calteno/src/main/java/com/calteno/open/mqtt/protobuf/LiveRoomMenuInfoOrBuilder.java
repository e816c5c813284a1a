/*
 * Read-only view of one live room menu: name, number and content strings, an int menu type, and
 * two optional sub-messages, a pull message and a background image, each tested by its own has
 * method.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.ImageInfo2;
import unnamed.LiveRoomPullMessage;

public interface LiveRoomMenuInfoOrBuilder extends
        MessageLiteOrBuilder {

    String getMenuName();
    ByteString getMenuNameBytes();

    int getMenuType();

    String getMenuNumber();
    ByteString getMenuNumberBytes();

    boolean hasPullMessage();
    LiveRoomPullMessage getPullMessage();

    String getMenuContent();
    ByteString getMenuContentBytes();

    boolean hasBackgroundImg();
    ImageInfo2 getBackgroundImg();
}
