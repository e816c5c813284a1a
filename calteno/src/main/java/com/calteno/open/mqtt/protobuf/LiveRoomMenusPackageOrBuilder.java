/*
 * Groups two repeated lists, menu entries and room ads, plus an ads content string; unlike the
 * banner package, room ads here are a list, not one optional entry.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import unnamed.LiveRoomAdInfo;
import unnamed.MenuInfo;

public interface LiveRoomMenusPackageOrBuilder extends
        MessageLiteOrBuilder {

    List<MenuInfo> getRoomMenusList();
    MenuInfo getRoomMenus(int index);
    int getRoomMenusCount();

    List<LiveRoomAdInfo> getRoomAdList();
    LiveRoomAdInfo getRoomAd(int index);
    int getRoomAdCount();

    String getAdsContent();
    ByteString getAdsContentBytes();
}
