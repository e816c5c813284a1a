/*
 * Read-only view of an emotions package: a boolean getUseConfig flag plus an optional id-list
 * sub-message, tested with hasEmotionsIdList.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.EmotionIdList;

public interface EmotionsPackageOrBuilder extends
        MessageLiteOrBuilder {

    boolean getUseConfig();

    boolean hasEmotionsIdList();
    EmotionIdList getEmotionsIdList();
}
