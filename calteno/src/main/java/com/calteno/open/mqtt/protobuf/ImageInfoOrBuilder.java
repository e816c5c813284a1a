/*
 * Read-only view of one image: its address string, its pixel height and width, and an aspect-ratio
 * limit held as a double.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ImageInfoOrBuilder extends
        MessageLiteOrBuilder {

    String getPhotoUrl();
    ByteString getPhotoUrlBytes();

    int getPhotoHeight();

    int getPhotoWidth();

    double getLimitAspectRatio();
}
