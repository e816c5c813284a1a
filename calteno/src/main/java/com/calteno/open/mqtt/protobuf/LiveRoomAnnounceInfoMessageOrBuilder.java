/*
 * Read-only view of a live room announcement: id, title and content strings, each with a
 * ByteString form, plus an int switch value.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomAnnounceInfoMessageOrBuilder extends
        MessageLiteOrBuilder {

    String getAnnounceId();
    ByteString getAnnounceIdBytes();

    int getAnnounceSwitch();

    String getAnnounceTitle();
    ByteString getAnnounceTitleBytes();

    String getAnnounceContent();
    ByteString getAnnounceContentBytes();
}
