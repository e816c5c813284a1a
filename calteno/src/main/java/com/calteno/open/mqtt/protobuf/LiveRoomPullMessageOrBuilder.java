/*
 * Read-only view of a boolean pull flag and an int random time value.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomPullMessageOrBuilder extends
        MessageLiteOrBuilder {

    boolean getPullData();

    int getPullDataRandomTime();
}
