/*
 * Read-only view of live room counters: int like, view and favor counts and a long total watch
 * count.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomStatisInfoOrBuilder extends
        MessageLiteOrBuilder {

    int getLikeCount();

    int getViewCount();

    int getFavorCount();

    long getTotalWatchCnt();
}
