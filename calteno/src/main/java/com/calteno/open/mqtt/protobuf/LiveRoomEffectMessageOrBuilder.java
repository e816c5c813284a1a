/*
 * Wraps a repeated list of effect messages; getEffects takes an index from 0 to count minus 1.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import unnamed.EffectMessage;

public interface LiveRoomEffectMessageOrBuilder extends
        MessageLiteOrBuilder {

    List<EffectMessage> getEffectsList();
    unnamed.EffectMessage getEffects(int index);
    int getEffectsCount();
}
