/*
 * Carries the parameters for creating a live room as a fastjson-mapped bean. Each private field's
 * @JSONField names its snake_case key, and the caller fills the fields through plain setters
 * before the bean is serialized. All fields are wrapper types, so a value that is never set stays
 * null. Under fastjson's default settings a null field is left out of the JSON rather than sent as
 * zero or false.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CreateRoomRequestBean {
    /**
     * account_type 	Integer 	账号类型
     */
    @JSONField(name = "account_type")
    private Integer accountType;

    /**
     * image_id String 	封面id
     */
    @JSONField(name = "image_id")
    private String imageId;

    /**
     * live_type 	Integer 	直播类型
     */
    @JSONField(name = "live_type")
    private Integer liveType;

    /**
     * is_offline_when_live_end 	Boolean 	是否结束直播时下线
     */
    @JSONField(name = "is_offline_when_live_end")
    private Boolean offline;

    /**
     * is_preview 	Integer 	开播前首先进行预览
     */
    @JSONField(name = "is_preview")
    private Integer preview;

    /**
     * room_id	String	房间ID
     */
    @JSONField(name = "room_id")
    private String roomId;

    /**
     * start_time 	Long 	开播时间 时间戳
     */
    @JSONField(name = "start_time")
    private Long startTime;

    /**
     * title	String	直播标题
     */
    private String title;

    public Integer getAccountType() {
        return accountType;
    }

    public String getImageId() {
        return imageId;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public Boolean getOffline() {
        return offline;
    }

    public Integer getPreview() {
        return preview;
    }

    public String getRoomId() {
        return roomId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    public void setPreview(Integer preview) {
        this.preview = preview;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
