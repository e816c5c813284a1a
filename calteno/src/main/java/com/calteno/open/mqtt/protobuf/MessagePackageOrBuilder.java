/*
 * Read-only view of the outer message envelope: an optional header and an optional body, each
 * tested by its has method, plus a string-to-string extra-params map.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

import unnamed.PackageBody;
import unnamed.PackageHeader;

public interface MessagePackageOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasHeaderData();
    PackageHeader getHeaderData();

    boolean hasMsgData();
    PackageBody getMsgData();

    int getExtraParamsCount();
    boolean containsExtraParams(
            String key);
    /**
     * Use {@link #getExtraParamsMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getExtraParams();
    Map<String, String>
    getExtraParamsMap();

    /**
     * Returns defaultValue when the key is absent, so it never fails on a missing key.
     */
    String getExtraParamsOrDefault(
            String key,
            String defaultValue);

    /**
     * Fails on a missing key, unlike getExtraParamsOrDefault; call containsExtraParams first when
     * the key may be absent.
     */
    String getExtraParamsOrThrow(
            String key);
}
