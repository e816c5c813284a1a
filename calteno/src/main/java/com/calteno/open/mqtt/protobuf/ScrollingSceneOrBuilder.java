/*
 * Read-only accessors for a scrolling scene message: its end time, id, action, and its content as
 * either text or bytes.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ScrollingSceneOrBuilder extends
    MessageLiteOrBuilder {

  long getScrollingEndTime();

  long getId();

  String getContent();

  ByteString
      getContentBytes();

  int getAction();
}
