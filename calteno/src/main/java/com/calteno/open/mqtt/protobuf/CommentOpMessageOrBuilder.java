/*
 * Read-only accessors for a comment operation, shared by the protobuf-lite message and its
 * builder; hasContent tells whether the content sub-message was set.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.LiveRoomComment;

public interface CommentOpMessageOrBuilder extends
        MessageLiteOrBuilder {

    int getType();

    int getPosition();

    long getDuration();

    long getEndTimestamp();

    boolean hasContent();

    LiveRoomComment getContent();
}
