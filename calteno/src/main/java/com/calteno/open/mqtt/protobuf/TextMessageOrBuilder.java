/*
 * Read-only accessors for a text message: its content as a String or as UTF-8 bytes, and a
 * string-to-string parameter map that can be read by count, key presence, lookup with a default,
 * or lookup that throws when the key is absent.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface TextMessageOrBuilder extends
    MessageLiteOrBuilder {

  String getMsgContent();

  ByteString
      getMsgContentBytes();

  int getMsgParamsCount();

  boolean containsMsgParams(String key);
  /**
   * Use {@link #getMsgParamsMap()} instead.
   */
  @Deprecated
  Map<String, String>
  getMsgParams();

  Map<String, String>
  getMsgParamsMap();

  String getMsgParamsOrDefault(
      String key,
      String defaultValue);

  String getMsgParamsOrThrow(
      String key);
}
