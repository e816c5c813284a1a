/*
 * Serializable bean for one video entry on a column detail page. Every field is a string that
 * stays null until set, and there is no logic beyond the accessors.
 */
package cn.tallafen.entity;

import java.io.Serializable;

/**栏目信息详情页item
*/
public class CoulmnInfoItem implements Serializable {
    /**
     * A fixed id lets instances serialized earlier load after compatible changes to the class;
     * changing the id makes those streams fail to load.
     */
    private static final long serialVersionUID = 4834612496352321237L;
    private String videoID;  //视频id
    private String videoTitle;  //视频标题
    private String videoType; //视频类型
    private String videoImage; //视频列表图片
    private String videoPlayID ; //视频播放id
    /**
     * The count is kept as text and is never parsed here.
     */
    private String commentNum;  //评论数量
    private String pubDate;  //发布时间
    /**
     * Read and written only through getBrief and setBrief, whose names differ from this field's
     * name.
     */
    private String biref;
    
    public String getVideoID() {
        return videoID;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getBrief() {
        return biref;
    }

    public void setBrief(String biref) {
        this.biref = biref;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
    
    public String getVideoTitle() {
        return videoTitle;
    }
    
    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
    
    public String getVideoImage() {
        return videoImage;
    }
    
    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }
    
    public String getVideoPlayID() {
        return videoPlayID;
    }
    
    public void setVideoPlayID(String videoPlayID) {
        this.videoPlayID = videoPlayID;
    }
    
	public String getVideoType() {
		return videoType;
	}
	
    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getCommentNum() {
        return commentNum;
    }
    
    public void setCommentNum(String commentNum) {
    	this.commentNum = commentNum;
    }

}
