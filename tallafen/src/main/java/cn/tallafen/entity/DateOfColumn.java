/*
 * Serializable pair of a date string and the URL of that date's video list on a column detail
 * page. Its setters are setDate and setVideoUrl; setVideoUrl writes videoListUrl, which
 * getVideoListUrl reads.
 */
package cn.tallafen.entity;

import java.io.Serializable;

/**栏目详情页时间列表
*/
public class DateOfColumn implements Serializable {
    private static final long serialVersionUID = -2462070375200420968L;

    private String date;
    private String videoListUrl;

    public String getDate() {
        return date;
    }

    public void setDate(String data) {
        this.date = data;
    }

    public String getVideoListUrl() {
        return videoListUrl;
    }

    public void setVideoUrl(String videoListUrl) {
        this.videoListUrl = videoListUrl;
    }

}
