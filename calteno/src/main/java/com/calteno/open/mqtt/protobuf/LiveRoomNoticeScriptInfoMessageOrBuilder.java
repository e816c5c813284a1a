/*
 * Read-only view of a notice script: id, title and content strings with ByteString forms, plus an
 * int switch, the same shape as the announcement view.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomNoticeScriptInfoMessageOrBuilder extends
        MessageLiteOrBuilder {

    String getNoticeScriptId();
    ByteString getNoticeScriptIdBytes();

    int getNoticeScriptSwitch();

    String getNoticeScriptTitle();
    ByteString getNoticeScriptTitleBytes();

    String getNoticeScriptContent();
    ByteString getNoticeScriptContentBytes();
}
