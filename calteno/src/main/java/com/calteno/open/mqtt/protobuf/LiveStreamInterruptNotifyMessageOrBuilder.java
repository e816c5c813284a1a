/*
 * Read-only view of a stream interruption notice: an int interrupt state and code plus the
 * affected camera id.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveStreamInterruptNotifyMessageOrBuilder extends
        MessageLiteOrBuilder {

    int getInterruptState();

    String getCameraId();
    ByteString getCameraIdBytes();

    int getInterruptCode();
}
