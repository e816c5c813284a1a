/*
 * Read-only view of a like resource package's id, address and sign strings, each also readable as
 * a ByteString, shared by the message and its builder.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LikeStyleOrBuilder extends
        MessageLiteOrBuilder {

    String getLikeResourcePackageId();
    ByteString getLikeResourcePackageIdBytes();

    String getLikeResourcePackageUrl();
    ByteString getLikeResourcePackageUrlBytes();

    String getLikeResourcePackageSign();
    ByteString getLikeResourcePackageSignBytes();
}
