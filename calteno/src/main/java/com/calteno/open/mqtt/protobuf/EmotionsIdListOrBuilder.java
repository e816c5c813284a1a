/*
 * Read-only view of a repeated list of long ids, readable whole, by count or by index.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface EmotionsIdListOrBuilder extends
        MessageLiteOrBuilder {

    List<Long> getIdList();
    int getIdCount();
    long getId(int index);
}
