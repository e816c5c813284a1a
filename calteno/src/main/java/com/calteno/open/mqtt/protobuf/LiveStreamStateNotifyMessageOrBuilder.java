/*
 * Read-only view of a stream state notice: an int state and reason code plus the camera id string.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveStreamStateNotifyMessageOrBuilder extends
        MessageLiteOrBuilder {

    int getState();

    String getCameraId();
    ByteString getCameraIdBytes();

    int getReasonCode();
}
