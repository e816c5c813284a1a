/*
 * Read-only view of an envelope body: message id, type and action codes, topic and timestamp. It
 * also holds optional sender and receiver profiles, a peer-to-peer flag and the payload as raw
 * bytes.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.UserProfile;

public interface PackageBodyOrBuilder extends
        MessageLiteOrBuilder {

    String getMsgId();
    ByteString getMsgIdBytes();

    int getMsgType();

    int getMsgActionType();

    String getTopic();
    ByteString getTopicBytes();

    long getMsgTimestamp();

    boolean hasToUser();
    UserProfile getToUser();

    boolean hasFromUser();
    UserProfile getFromUser();

    boolean getIsP2P();

    ByteString getBizContent();
}
