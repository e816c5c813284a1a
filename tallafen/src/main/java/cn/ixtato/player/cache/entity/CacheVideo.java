/*
 * Describes one cached video episode: display metadata, the remote and local playlist addresses,
 * playback position, the list of CacheTs segments and a link back to its CacheColumn. Two values
 * are derived from the fields: getStateStr turns startTime and totalTime into a watched-status
 * text, and isPause reads the shared state from BaseCache. The state numbering is the same one
 * getSpeedStr in BaseCache uses, so a change to those codes affects both places.
 */
package cn.ixtato.player.cache.entity;

import cn.ixtato.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CacheVideo extends BaseCache {

    private String videoID;
    private String pubDate;
    private String videoTitle;
    private String videoPlayID;
    private String videoTag;
    private String commentNum;
    private String videoImage;
    private String templateType;
    private String videoUrl;
    private String videoType;
    private String num;
    private String videoPageId;
    private String videoLength;
    private String brief;

    /**
     * The address fields start as empty strings rather than null, so callers can compare them
     * without a null check as long as no setter passes null.
     */
    private String downloadUrl = "";
    private String mainM3u8Address = "";// 远程M3u8地址
    private String localUrl = "";// 本地M3u8地址.
    /**
     * Defaults to 450 when no value is supplied; ToEntity overwrites it with the stored value.
     */
    private int bite = 450;

    /**
     * Back reference to the owning column; ToEntity does not fill it, so it stays null until
     * setColumn is called.
     */
    private CacheColumn column;

    /**
     * Playback position compared against totalTime in getStateStr; both start at 0, which yields
     * the unwatched text.
     */
    private long startTime;
    private long totalTime;

    /**
     * Starts as an empty list, so getTsList returns non-null unless setTsList is given null.
     */
    private List<CacheTs> tsList = new ArrayList<CacheTs>();

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String programID) {
        this.videoID = programID;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoPlayID() {
        return videoPlayID;
    }

    public void setVideoPlayID(String videoPlayID) {
        this.videoPlayID = videoPlayID;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getVideoPageId() {
        return videoPageId;
    }

    public void setVideoPageId(String videoPageId) {
        this.videoPageId = videoPageId;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getVideoType() {
        return this.videoType;
    }

    public void setVideoType(final String videoType) {
        this.videoType = videoType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public CacheColumn getColumn() {
        return column;
    }

    public void setColumn(CacheColumn column) {
        this.column = column;
    }

    public List<CacheTs> getTsList() {
        return tsList;
    }

    public void setTsList(List<CacheTs> tsList) {
        this.tsList = tsList;
    }

    public int getBite() {
        return bite;
    }

    public void setBite(int bite) {
        this.bite = bite;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getMainM3u8Address() {
        return mainM3u8Address;
    }

    public void setMainM3u8Address(String mainM3u8Address) {
        this.mainM3u8Address = mainM3u8Address;
    }

    /**
     * For example totalTime 600 with startTime 600 gives the finished text, startTime 120 gives
     * the watched text followed by StringUtil.generateTime(120), and startTime 0 gives the
     * unwatched text.
     */
    public String getStateStr() {

        // The equality test runs before the startTime > 0 test, so a position equal to a positive
        // totalTime reports finished rather than a watched time. A negative startTime falls through to
        // unwatched.
        if (totalTime > 0 && startTime == totalTime) {
            return "已看完";
        } else if (startTime > 0) {
            return "已观看" + StringUtil.generateTime(startTime);
        } else {
            return "未观看";
        }

    }

    /**
     * 是否暂停状态
     *
     * @return
     */
    public boolean isPause() {
        // Both state 3 and state 1 count as paused; in getSpeedStr these are the paused state and
        // the waiting or stopped-for-a-reason state, while 2, 4 and any other value return false.
        if (getState() == 3 || getState() == 1) {
            return true;
        } else {
            return false;
        }
    }
}
