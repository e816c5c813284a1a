/*
 * Describes one live room as returned in a room list: room-level flags, times and status codes,
 * its cover thumbnails, and a list of LiveScene entries, each describing one stream with its own
 * mark, quality and thumbnails. fastjson fills both levels through the setters, taking each key
 * from the field's @JSONField. The item and its inner LiveScene implement Serializable, so a whole
 * item can go through Java serialization.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

@Keep
public class LiveListItemBean implements Serializable {
    /**
     * is_admin	Boolean	false不是,true是(管理员)
     */
    @JSONField(name = "is_admin")
    private Boolean isAdmin;

    /**
     * is_allow_comment	Boolean	是否允许评论
     */
    @JSONField(name = "is_allow_comment")
    private Boolean allowComment;

    /**
     * is_allow_thumn_up	Boolean	是否允许点赞
     */
    @JSONField(name = "is_allow_thumn_up")
    private Boolean allowThumnUp;

    /**
     * end_time	Long	结束时间
     */
    @JSONField(name = "end_time")
    private Long endTime;

    /**
     * Each LiveScene is one stream of this room; for Java serialization of the item to succeed,
     * every element and the thumbnails it holds must be serializable too.
     */
    @JSONField(name = "live_scenes")
    private List<LiveScene> liveScenes;

    /**
     * live_status	Integer	直播状态
     */
    @JSONField(name = "live_status")
    private Integer liveStatus;

    /**
     * live_type	int	直播类型
     */
    @JSONField(name = "live_type")
    private int liveType;

    /**
     * is_offline_when_live_end	Boolean	是否结束直播时下线
     */
    @JSONField(name = "is_offline_when_live_end")
    private Boolean offlineWhenEnd;

    /**
     * release_status Integer	发布状态
     */
    @JSONField(name = "release_status")
    private Integer releaseStatus;

    /**
     * is_replay Boolean	是否开启回放
     */
    @JSONField(name = "is_replay")
    private Boolean replay;

    /**
     * room_id 	String 	房间号
     */
    @JSONField(name = "room_id")
    private String roomId;

    /**
     * room_thumbnails	List	房间封面
     */
    @JSONField(name = "room_thumbnails")
    private List<RoomThumbnailBean> roomThumbnails;

    /**
     * 直播标题
     */
    @JSONField(name = "room_title")
    private String roomTitle;

    /**
     * start_time 	Long 	开始时间
     */
    @JSONField(name = "start_time")
    private Long startTime;

    /**
     * Wrapper Boolean: it is null when is_admin was missing, so unboxing it straight into a
     * boolean throws NullPointerException.
     */
    public Boolean getAdmin() {
        return isAdmin;
    }

    public Boolean getAllowComment() {
        return allowComment;
    }

    public Boolean getAllowThumnUp() {
        return allowThumnUp;
    }

    public Long getEndTime() {
        return endTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this item.
     */
    public List<LiveScene> getLiveScenes() {
        return liveScenes;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    /**
     * liveType is a primitive int, unlike the other numeric fields: a missing live_type leaves it
     * 0 rather than null, so 0 cannot be told apart from an absent key.
     */
    public int getLiveType() {
        return liveType;
    }

    /**
     * offlineWhenEnd maps is_offline_when_live_end, the same key that CreateRoomRequestBean sends
     * through its offline field.
     */
    public Boolean getOfflineWhenEnd() {
        return offlineWhenEnd;
    }

    public Integer getReleaseStatus() {
        return releaseStatus;
    }

    public Boolean getReplay() {
        return replay;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * roomThumbnails stays null, not empty, when room_thumbnails is absent, so callers should
     * check it before iterating.
     */
    public List<RoomThumbnailBean> getRoomThumbnails() {
        return roomThumbnails;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }

    public void setAllowComment(Boolean allowComment) {
        this.allowComment = allowComment;
    }

    public void setAllowThumnUp(Boolean allowThumnUp) {
        this.allowThumnUp = allowThumnUp;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setLiveScenes(List<LiveScene> liveScenes) {
        this.liveScenes = liveScenes;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setOfflineWhenEnd(Boolean offlineWhenEnd) {
        this.offlineWhenEnd = offlineWhenEnd;
    }

    public void setReleaseStatus(Integer releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public void setReplay(Boolean replay) {
        this.replay = replay;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomThumbnails(List<RoomThumbnailBean> roomThumbnails) {
        this.roomThumbnails = roomThumbnails;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * LiveScene is a non-static inner class, so each instance holds a hidden reference to its
     * enclosing LiveListItemBean, and Java serialization writes that enclosing item along with it.
     */
    public class LiveScene implements Serializable {
        /**
         * live_rate Integer	直播清晰度
         */
        @JSONField(name = "live_rate")
        private Integer livRate;

        /**
         * live_mark 	String 	直播流唯一标识
         */
        @JSONField(name = "live_mark")
        private String liveMark;

        /**
         * is_main Boolean	是否为默认旁路直播流
         */
        @JSONField(name = "is_main")
        private Boolean main;

        /**
         * is_online	Boolean	该流是否旁路直播
         */
        @JSONField(name = "is_online")
        private Boolean isOnline;

        /**
         * preview_status	int	预览状态
         */
        @JSONField(name = "preview_status")
        private int previewStatus;

        /**
         * scene_thumbnails	List	封面
         */
        @JSONField(name = "scene_thumbnails")
        private List<RoomThumbnailBean> sceneThumbnails;

        /**
         * scene_title 	String	直播标题
         */
        @JSONField(name = "scene_title")
        private String sceneTitle;

        /**
         * is_water_mark	Boolean	是否需要水印
         */
        @JSONField(name = "is_water_mark")
        private Boolean waterMark;

        public Integer getLivRate() {
            return livRate;
        }

        public String getLiveMark() {
            return liveMark;
        }

        public Boolean getMain() {
            return main;
        }

        /**
         * Reads the isOnline field, the is_online flag; like main, it is null when the key is
         * missing.
         */
        public Boolean getOnline() {
            return isOnline;
        }

        /**
         * previewStatus is a primitive int, so an absent preview_status reads as 0.
         */
        public int getPreviewStatus() {
            return previewStatus;
        }

        /**
         * Null, not an empty list, when scene_thumbnails was absent from the JSON.
         */
        public List<RoomThumbnailBean> getSceneThumbnails() {
            return sceneThumbnails;
        }

        public String getSceneTitle() {
            return sceneTitle;
        }

        public Boolean getWaterMark() {
            return waterMark;
        }

        public void setLivRate(Integer livRate) {
            this.livRate = livRate;
        }

        public void setLiveMark(String liveMark) {
            this.liveMark = liveMark;
        }

        public void setMain(Boolean main) {
            this.main = main;
        }

        public void setOnline(Boolean online) {
            isOnline = online;
        }

        public void setPreviewStatus(int previewStatus) {
            this.previewStatus = previewStatus;
        }

        public void setSceneThumbnails(List<RoomThumbnailBean> sceneThumbnails) {
            this.sceneThumbnails = sceneThumbnails;
        }

        public void setSceneTitle(String sceneTitle) {
            this.sceneTitle = sceneTitle;
        }

        public void setWaterMark(Boolean waterMark) {
            this.waterMark = waterMark;
        }

    }
}
