/*
 * Read-only view of one image-and-text item in a live room. It holds the text, an image list and
 * video details, along with an optional sender profile and ordering fields. An update mode says
 * whether the item is added, updated or deleted.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import unnamed.ImageInfo2;
import unnamed.UserProfile;

public interface LiveAnchorMessageOrBuilder extends
        MessageLiteOrBuilder {

    String getLiveRoomNumber();
    ByteString getLiveRoomNumberBytes();

    String getImgTxtNumber();
    ByteString getImgTxtNumberBytes();

    String getImgTxtContent();
    ByteString getImgTxtContentBytes();

    int getType();

    List<ImageInfo2> getImagesList();
    ImageInfo2 getImages(int index);
    int getImagesCount();

    String getVideoUrl();
    ByteString getVideoUrlBytes();

    int getVideoSize();

    int getVideoLength();

    double getGmtModified();

    boolean hasSenderInfo();
    UserProfile getSenderInfo();

    String getExtension();
    ByteString getExtensionBytes();

    long getGmtOrder();

    int getSetTop();

    /**
     * getUpdateModeValue keeps the raw wire number, which may be one that
     * ContentUpdateMode.forNumber maps to null, such as 3.
     */
    int getUpdateModeValue();
    ContentUpdateMode getUpdateMode();
}
