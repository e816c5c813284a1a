/*
 * Read-only view of one live room comment: comment and content strings, a type code, and comment
 * and room numbers. It also holds an int show-user-mark value, an optional sender profile and a
 * creation time stored as a double.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.UserProfile;

public interface LiveRoomCommentMessageOrBuilder extends
        MessageLiteOrBuilder {

    String getComment();
    ByteString getCommentBytes();

    String getContent();
    ByteString getContentBytes();

    int getType();

    String getCommentNumber();
    ByteString getCommentNumberBytes();

    int getShowUserMark();

    boolean hasSenderInfo();
    UserProfile getSenderInfo();

    double getCreateTime();

    String getLiveRoomNumber();
    ByteString getLiveRoomNumberBytes();
}
