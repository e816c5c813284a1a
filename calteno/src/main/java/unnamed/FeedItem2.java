/*
 * Holds one feed entry as Gson maps it from JSON, with each field bound to its wire key and plain
 * getters and setters around them. The type field decides how the optional extension string is
 * read: for type 4, getFeedsDetail turns that JSON text into a FeedsDetail on first request and
 * keeps it in feedsDetail. Images arrive as a list of nested ImageInfo records.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.detail.model.FeedsDetail;

import java.util.List;

public class FeedItem2 {

    /**
     * Only the value 4 makes getFeedsDetail parse extension; for other values feedsDetail stays as
     * set or deserialized.
     */
    @SerializedName("type")
    public int type;


    /**
     * Marked transient, so Gson neither reads it from JSON nor writes it; it stays false after
     * parsing until code sets it.
     */
    public transient boolean isReady;


    @SerializedName("gmtModified")
    private long gmtModified;

    @SerializedName("setTop")
    private int setTop;

    @SerializedName("userName")
    private String userName;

    @SerializedName("gmtOrder")
    private long gmtOrder;

    @SerializedName("imgtxtNumber")
    private String imgtxtNumber;

    @SerializedName("imageDTO")
    private List<ImageInfo> imageDTO;


    @SerializedName("videoLength")
    private int videoLength;


    @SerializedName("videoSize")
    private int videoSize;

    @SerializedName("videoUrl")
    private String videoUrl;

    @SerializedName("headerUrl")
    private String headerUrl;

    @SerializedName("imgtxtContent")
    private String imgtxtContent;

    /**
     * Raw JSON text; for type 4 items getFeedsDetail parses it into a FeedsDetail.
     */
    @SerializedName("extension")
    @Nullable
    public String extension;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @SerializedName("liveRoomNumber")
    private String liveRoomNumber;


    @Nullable
    public FeedsDetail feedsDetail;

    public long getGmtModified() {
        return gmtModified;
    }

    public long getGmtOrder() {
        return gmtOrder;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public List<ImageInfo> getImageDTO() {
        return imageDTO;
    }

    public String getImgtxtContent() {
        return imgtxtContent;
    }

    public String getImgtxtNumber() {
        return imgtxtNumber;
    }


    public String getLiveRoomNumber() {
        return liveRoomNumber;
    }

    // Lazily parses the detail from the extension JSON for type 4 items
    @Nullable
    public FeedsDetail getFeedsDetail() {
        // A non-null parse result is kept and returned on later calls without parsing again, while
        // a null result lets the next call retry. Example: a type 4 item with extension text
        // parses on the first call; a type 3 item with the same text returns null unless
        // feedsDetail was set directly.
        if (feedsDetail == null && type == 4 && !TextUtils.isEmpty(extension)) {
            feedsDetail = JsonUtils.fromJson(extension, FeedsDetail.class);
        }
        return feedsDetail;
    }

    public int getSetTop() {
        return setTop;
    }

    public String getUserName() {
        return userName;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Does not clear feedsDetail, so a detail already parsed is still returned after the text
     * changes, until setFeedsDetail(null) is called.
     */
    public void setExtension(@Nullable String extension) {
        this.extension = extension;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGmtOrder(long gmtOrder) {
        this.gmtOrder = gmtOrder;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setImageDTO(List<ImageInfo> imageDTO) {
        this.imageDTO = imageDTO;
    }

    public void setImgtxtContent(String imgtxtContent) {
        this.imgtxtContent = imgtxtContent;
    }

    public void setImgtxtNumber(String imgtxtNumber) {
        this.imgtxtNumber = imgtxtNumber;
    }


    public void setLiveRoomNumber(String liveRoomNumber) {
        this.liveRoomNumber = liveRoomNumber;
    }

    /**
     * Passing null lets the next getFeedsDetail call parse extension again for type 4 items.
     */
    public void setFeedsDetail(FeedsDetail feedsDetail) {
        this.feedsDetail = feedsDetail;
    }

    public void setSetTop(int setTop) {
        this.setTop = setTop;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * The tag, label and attribute an image-text message brings (LiveMessageManager.fillImgTxt).
     */
    private String tag;
    private String label;
    private String attribute;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * One entry of imageDTO with its URL, width and height. Because this class has a no-arg
     * constructor that Gson uses, a JSON entry without limitAspectRatio keeps the initializer's
     * 0.5, and an explicit value replaces it.
     */
    public static class ImageInfo {

        @SerializedName("imgHeight")
        private int imgHeight;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("imgWidth")
        private int imgWidth;

        /**
         * 长短临界比
         */
        @SerializedName("limitAspectRatio")
        public double limitAspectRatio = 0.5;

        public int getImgHeight() {
            return imgHeight;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }
    }
}
