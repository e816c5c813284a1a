/*
 * Read-only view of a repeated list of channel id strings; the per-index accessors take 0 to count
 * minus 1.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface LiveTvListingChangeOrBuilder extends
        MessageLiteOrBuilder {

    List<String> getChannelIdList();
    int getChannelIdCount();
    String getChannelId(int index);
    ByteString getChannelIdBytes(int index);
}
