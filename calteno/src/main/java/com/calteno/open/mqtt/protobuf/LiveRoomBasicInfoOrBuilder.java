/*
 * Read-only view of a live room's basic state: number, title and cover image strings, int on-off
 * and live-state codes, and an optional pull-message sub-message tested with hasPullMessage.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.LiveRoomPullMessage;

public interface LiveRoomBasicInfoOrBuilder extends
        MessageLiteOrBuilder {

    String getLiveRoomNumber();
    ByteString getLiveRoomNumberBytes();

    int getOnOff();

    String getLiveTitle();
    ByteString getLiveTitleBytes();

    String getCoverImage();
    ByteString getCoverImageBytes();

    int getLiveState();

    boolean hasPullMessage();
    LiveRoomPullMessage getPullMessage();
}
