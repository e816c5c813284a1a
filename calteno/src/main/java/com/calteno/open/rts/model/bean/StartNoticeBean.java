/*
 * Mutable settings holder describing how to start, join or refresh a live room. It carries the
 * room id, live type, title, cover image, time window and the user token used for streaming.
 * Callers fill it through setters and read it back through getters, and no method checks one field
 * against another. It implements Serializable, so every field, the token included, is written when
 * an instance is serialized.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep stops code shrinking from removing or renaming this class, so its field names stay the same
 * when it is serialized or mapped by reflection.
 */
@Keep
public class StartNoticeBean implements Serializable {

    /** 是否关闭当前直播间 */
    private boolean closeLiveRoom = true;
    /** 是否接入直播间 */
    private boolean joinRoom;
    /** 是否刷新主播当前直播间 */
    private boolean updateRoom;
    /** 房间ID */
    private String roomId;
    /** 直播类型 */
    private int liveType;
    /** 标题 */
    private String title;
    /** 图片 */
    private String imagePath;
    /** 图片ID */
    private String imageId;
    /** 直播间预览或直播间配置 */
    private boolean isPreview = true;
    /** 直播开始时间戳 */
    private Long startTime;
    /** 直播结束时间戳 */
    private Long endTime;
    /** 此直播间用于直播的 用户Token */
    private String matrixUserToken;

    public Long getEndTime() {
        return endTime;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getMatrixUserToken() {
        return matrixUserToken;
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

    public boolean isCloseLiveRoom() {
        return closeLiveRoom;
    }

    public boolean isJoinRoom() {
        return joinRoom;
    }

    /**
     * The getter is isPreview and the setter is setPreview, both backed by the isPreview field.
     */
    public boolean isPreview() {
        return isPreview;
    }

    public boolean isUpdateRoom() {
        return updateRoom;
    }

    public void setCloseLiveRoom(boolean closeLiveRoom) {
        this.closeLiveRoom = closeLiveRoom;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setJoinRoom(boolean joinRoom) {
        this.joinRoom = joinRoom;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setMatrixUserToken(String matrixUserToken) {
        this.matrixUserToken = matrixUserToken;
    }

    /**
     * The parameter is named preview, so it does not hide the field and no this is needed.
     */
    public void setPreview(boolean preview) {
        isPreview = preview;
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

    public void setUpdateRoom(boolean updateRoom) {
        this.updateRoom = updateRoom;
    }

}
