/*
 * Read-only view of one camera in a live room: its numbers, cover and location name, stream and
 * replay status codes, TV audio details, and a delay in seconds held as a double.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import unnamed.LiveRoomStreamInfo;

public interface LiveRoomCameraInfoOrBuilder extends
        MessageLiteOrBuilder {

    String getLiveRoomNumber();
    ByteString getLiveRoomNumberBytes();

    String getLiveCameraNumber();
    ByteString getLiveCameraNumberBytes();

    String getCoverImage();
    ByteString getCoverImageBytes();

    int getForbidden();

    String getCameraLocationName();
    ByteString getCameraLocationNameBytes();

    /**
     * The repeated field is itself named pullUrlList, so protobuf's List suffix doubles up;
     * getPullUrlList takes an index from 0 to count minus 1.
     */
    List<LiveRoomStreamInfo> getPullUrlListList();
    LiveRoomStreamInfo getPullUrlList(int index);
    int getPullUrlListCount();

    boolean getReplayableStatus();

    int getStreamIscut();

    int getStreamState();

    String getBroadcastAddress();
    ByteString getBroadcastAddressBytes();

    int getIsAllowTvAudio();

    String getTvAudioUrl();
    ByteString getTvAudioUrlBytes();

    String getTvAudioImg();
    ByteString getTvAudioImgBytes();

    double getDelayedSecond();
}
