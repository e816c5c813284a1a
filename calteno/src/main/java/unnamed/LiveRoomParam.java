package unnamed;

import com.calteno.open.rts.model.LiveRate;

/**
 * The settings of a room about to go live, as the start pages and the room settings sheet
 * (which calls it RoomParam) keep them: the rate, the switches (stamp, horizontal, replay,
 * comments, likes) and which of them the sheet shows, by the page's feature flags and, for a
 * joined room, by what its main scene lets be changed.
 */
public class LiveRoomParam {

    private LiveRate rate;
    private String streamId;
    private String liveTitle;
    private String coverUrl;
    private String pushUrl;
    private boolean stamp;
    private boolean comment;
    private boolean praise;
    private boolean replay;
    private boolean horizontal;
    private boolean liveRateEnabled;
    private boolean waterMarkEnabled;
    private boolean stampEnabled;
    private boolean horizontalEnabled;
    private boolean replayEnabled;
    private boolean commentEnabled;
    private boolean thumbUpEnabled;
    private boolean replayEditable;
    private boolean commentEditable;
    private boolean thumbUpEditable;
    private boolean extraOptionEnabled = true;
    private boolean publicScreen;
    private boolean settingVisible = true;

    public void setRate(LiveRate rate) {
        this.rate = rate;
    }

    public void setBitRate(LiveRate rate) {
        this.rate = rate;
    }

    public LiveRate getBitRate() {
        return rate;
    }

    public LiveRate getLiveRate() {
        return rate;
    }

    public LiveRate getInitRate() {
        return rate;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public boolean isStamp() {
        return stamp;
    }

    public void setStamp(boolean stamp) {
        this.stamp = stamp;
    }

    public boolean isWaterMark() {
        return stamp;
    }

    public boolean getWaterMark() {
        return stamp;
    }

    /** The stamp shows over the preview only where the page allows it and it is switched on. */
    public boolean isStampOn() {
        return stampEnabled && stamp;
    }

    public void setStampEnabled(boolean stampEnabled) {
        this.stampEnabled = stampEnabled;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isAllowComment() {
        return comment;
    }

    public void setAllowComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isAllowThumbUp() {
        return praise;
    }

    public void setAllowThumbUp(boolean praise) {
        this.praise = praise;
    }

    public boolean isReplay() {
        return replay;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setLiveRateEnabled(boolean liveRateEnabled) {
        this.liveRateEnabled = liveRateEnabled;
    }

    public void setWaterMarkEnabled(boolean waterMarkEnabled) {
        this.waterMarkEnabled = waterMarkEnabled;
    }

    public void setHorizontalEnabled(boolean horizontalEnabled) {
        this.horizontalEnabled = horizontalEnabled;
    }

    public void setReplayEnabled(boolean replayEnabled) {
        this.replayEnabled = replayEnabled;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    public void setThumbUpEnabled(boolean thumbUpEnabled) {
        this.thumbUpEnabled = thumbUpEnabled;
    }

    public void setReplayEditable(boolean replayEditable) {
        this.replayEditable = replayEditable;
    }

    public void setCommentEditable(boolean commentEditable) {
        this.commentEditable = commentEditable;
    }

    public void setThumbUpEditable(boolean thumbUpEditable) {
        this.thumbUpEditable = thumbUpEditable;
    }

    /** Off for a joined room: its orientation is the room's and cannot be changed. */
    public void setExtraOptionEnabled(boolean extraOptionEnabled) {
        this.extraOptionEnabled = extraOptionEnabled;
    }

    public void setPublicScreen(boolean publicScreen) {
        this.publicScreen = publicScreen;
    }

    public void setSettingVisible(boolean settingVisible) {
        this.settingVisible = settingVisible;
    }

    public boolean isLiveSettingVisible() {
        return settingVisible;
    }

    public boolean isShowBitRate() {
        return liveRateEnabled;
    }

    public boolean isShowStamp() {
        return waterMarkEnabled;
    }

    public boolean isShowHorizontal() {
        return horizontalEnabled && extraOptionEnabled;
    }

    public boolean isShowReplay() {
        return replayEnabled || replayEditable;
    }

    public boolean isShowComment() {
        return commentEnabled || commentEditable;
    }

    public boolean isShowPraise() {
        return thumbUpEnabled || thumbUpEditable;
    }
}
