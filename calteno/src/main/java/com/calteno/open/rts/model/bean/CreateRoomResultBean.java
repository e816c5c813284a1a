/*
 * Holds the reply to a room-creation call: fastjson fills roomId and liveMark from the room_id and
 * live_mark keys through the setters, and callers read them back through the getters.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CreateRoomResultBean {
    /**
     * live_mark	String	直播流唯一标识
     */
    @JSONField(name = "live_mark")
    private String liveMark;

    /**
     * room_id	String	房间ID
     */
    @JSONField(name = "room_id")
    private String roomId;

    public String getLiveMark() {
        return liveMark;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setLiveMark(String liveMark) {
        this.liveMark = liveMark;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
