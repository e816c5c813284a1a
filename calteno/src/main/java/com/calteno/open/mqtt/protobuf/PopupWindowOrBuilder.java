/*
 * Read-only view of one popup: a long id, window and jump addresses, int action, screen and window
 * types, and two configuration strings.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PopupWindowOrBuilder extends
        MessageLiteOrBuilder {

    long getId();

    String getWindowUrl();
    ByteString getWindowUrlBytes();

    int getAction();

    String getJumpUrl();
    ByteString getJumpUrlBytes();

    int getScreenType();

    int getWindowType();

    String getConfigJson();
    ByteString getConfigJsonBytes();

    String getPoplayerConfig();
    ByteString getPoplayerConfigBytes();
}
