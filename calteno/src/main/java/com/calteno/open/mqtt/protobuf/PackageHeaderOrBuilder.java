/*
 * Read-only view of an envelope header: user id, token and app version strings with ByteString
 * forms, plus an int status code.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PackageHeaderOrBuilder extends
        MessageLiteOrBuilder {

    String getUserId();
    ByteString getUserIdBytes();

    String getUserToken();
    ByteString getUserTokenBytes();

    String getAppVersion();
    ByteString getAppVersionBytes();

    int getStatusCode();
}
