/*
 * Read-only view of one playable stream: pull, audio and time-shift addresses, quality, bit rate
 * and format as strings, plus int default, DRM and stream-type markers.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomStreamInfoOrBuilder extends
        MessageLiteOrBuilder {

    String getPullAddress();
    ByteString getPullAddressBytes();

    int getIsDefault();

    int getStreamType();

    String getQuality();
    ByteString getQualityBytes();

    String getAudioUrl();
    ByteString getAudioUrlBytes();

    String getBitRate();
    ByteString getBitRateBytes();

    String getStreamFormat();
    ByteString getStreamFormatBytes();

    int getIsDrm();

    String getTimeShiftUrl();
    ByteString getTimeShiftUrlBytes();
}
