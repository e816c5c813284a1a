/*
 * Wraps one optional like-style sub-message; call hasLikeStyle to learn whether it was set before
 * reading getLikeStyle.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.LikeResourcePackage;

public interface LikeStylePackageOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasLikeStyle();
    LikeResourcePackage getLikeStyle();
}
