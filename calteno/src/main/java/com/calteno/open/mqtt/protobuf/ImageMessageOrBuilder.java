/*
 * Read-only view of a repeated list of image address strings; getImageUrl and getImageUrlBytes
 * take an index from 0 to count minus 1.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ImageMessageOrBuilder extends
        MessageLiteOrBuilder {

    List<String> getImageUrlList();
    int getImageUrlCount();
    String getImageUrl(int index);
    ByteString getImageUrlBytes(int index);
}
