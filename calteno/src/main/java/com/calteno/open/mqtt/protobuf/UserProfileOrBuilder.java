/*
 * Read-only accessors for a user profile's id, name and header URL, each available as a String or
 * as a raw ByteString.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UserProfileOrBuilder extends
    MessageLiteOrBuilder {

  String getUserId();

  ByteString
      getUserIdBytes();

  String getUserName();

  ByteString
      getUserNameBytes();

  String getHeaderUrl();

  ByteString
      getHeaderUrlBytes();
}
