package cn.tallafen.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 栏目某一期的视频列表（接口返回的 videoList）
 */
public class ColumnInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<VideoInfo> videoList = new ArrayList<VideoInfo>();
    /** 栏目的视频总数，分页加载到它为止 */
    private int total;

    public int getTotal() {
        return total;
    }

    public List<VideoInfo> getVideoList() {
        return videoList;
    }

    /**
     * 栏目中的一个视频
     */
    public static class VideoInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String videoID;
        private String videoTitle;
        private String videoPlayID;
        private String videoImage;
        private String videoTag;
        private String videoType;
        private String videoUrl;
        private String videoPageId;
        private String videoLength;
        private String commentNum;
        private String pubDate;
        private String brief;

        public String getVideoID() {
            return videoID;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoPlayID() {
            return videoPlayID;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoTag() {
            return videoTag;
        }

        public String getVideoType() {
            return videoType;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoPageId() {
            return videoPageId;
        }

        public String getVideoLength() {
            return videoLength;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getPubDate() {
            return pubDate;
        }

        public String getBrief() {
            return brief;
        }
    }
}
