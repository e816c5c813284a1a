/*
 * Read-only view of a live room's settings: the room number string and fourteen boolean switches.
 * They cover barrage, comment and image-text display, sharing, collecting, liking, replies,
 * interactive effects, recommending, share posters, and emotion and location comments.
 */
package com.calteno.open.mqtt.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveRoomSettingInfoOrBuilder extends
        MessageLiteOrBuilder {

    String getLiveRoomNumber();
    ByteString getLiveRoomNumberBytes();

    boolean getBarrageOnOff();

    boolean getCommentShow();

    boolean getBarrageOnWall();

    boolean getImgTxtShow();

    boolean getAllowShare();

    boolean getAllowCollect();

    boolean getAllowLike();

    boolean getAllowReply();

    boolean getAllowInteractiveEffects();

    boolean getAllowRecommand();

    boolean getAllowSharePoster();

    boolean getAllowEmotionCmt();

    boolean getAllowLocationCmt();

    boolean getAllowComment();
}
