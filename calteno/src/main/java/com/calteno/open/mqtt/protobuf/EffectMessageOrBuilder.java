/*
 * Read-only view of an effect message, shared by the message and its builder; each string field
 * also has a ByteString accessor for its raw bytes.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface EffectMessageOrBuilder extends
        MessageLiteOrBuilder {

    String getId();
    ByteString getIdBytes();

    String getName();
    ByteString getNameBytes();

    String getIcon();
    ByteString getIconBytes();

    int getType();

    long getComboCount();

    long getMinShowDuration();

    long getMaxShowDuration();
}
