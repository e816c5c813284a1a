/*
 * Wraps a repeated list of camera entries for a live room, readable whole, by count or by index
 * from 0.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import unnamed.LiveRoomCameraInfo;

public interface LiveRoomCamerasPackageOrBuilder extends
        MessageLiteOrBuilder {

    List<LiveRoomCameraInfo> getRoomCamerasList();
    LiveRoomCameraInfo getRoomCameras(int index);
    int getRoomCamerasCount();
}
