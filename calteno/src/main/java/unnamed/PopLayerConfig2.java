/*
 * Describes a pop-up layer's configuration as plain data that Gson fills from JSON, with each
 * field tied to its key through SerializedName. The top-level object carries background, title,
 * media lists, jump and close settings, a touch pass-through flag, business data, url and name,
 * and nested static classes model the structured parts. Every getter is Nullable because any
 * absent key leaves its field null. Only businessData, url and CloseModel.countDownMillis have
 * setters, so only those can change after parsing.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * description: 弹层配置
 */
public final class PopLayerConfig2 {

    //背景配置
    @com.google.gson.annotations.SerializedName("backgroundConfig")
    private BackgroundConfig backgroundConfig;
    //背景颜色
    @com.google.gson.annotations.SerializedName("backgroundMaskColor")
    private String backgroundMaskColor;
    //弹层图片列表
    @com.google.gson.annotations.SerializedName("images")
    private List<ImageItem2> images;
    //弹层视频列表
    @com.google.gson.annotations.SerializedName("videos")
    private List<VideoItem2> videos;
    //弹层 title
    @com.google.gson.annotations.SerializedName("title")
    private String title;
    //弹层标题颜色
    @com.google.gson.annotations.SerializedName("titleColor")
    private String titleColor;
    //跳转模式
    @com.google.gson.annotations.SerializedName("jumpModel")
    private JumpModel jumpModel;
    //关闭按钮模式
    @com.google.gson.annotations.SerializedName("closeModel")
    private CloseModel closeModel;
    //业务数据
    @com.google.gson.annotations.SerializedName("businessData")
    private JSONObject businessData;
    //是否穿透触摸事件
    @com.google.gson.annotations.SerializedName("penetrate")
    private Boolean penetrate;
    //事件参数
    @com.google.gson.annotations.SerializedName("item")
    private Object item;
    //url地址
    @com.google.gson.annotations.SerializedName("url")
    private String url;
    //名字
    @com.google.gson.annotations.SerializedName("name")
    private String name;

    /**
     * Gson can create the object through this no-argument constructor and then assign the private
     * fields by reflection, so parsed values need no setters.
     */
    public PopLayerConfig2() {
    }

    @Nullable
    public final BackgroundConfig getBackgroundConfig() {
        return backgroundConfig;
    }

    @Nullable
    public final String getBackgroundMaskColor() {
        return backgroundMaskColor;
    }

    @Nullable
    public final List<ImageItem2> getImages() {
        return images;
    }

    @Nullable
    public final List<VideoItem2> getVideos() {
        return videos;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getTitleColor() {
        return titleColor;
    }

    @Nullable
    public final JumpModel getJumpModel() {
        return jumpModel;
    }

    @Nullable
    public final CloseModel getCloseModel() {
        return closeModel;
    }

    @Nullable
    public final JSONObject getBusinessData() {
        return businessData;
    }

    /**
     * Lets code attach or replace the business payload after parsing; passing null clears it.
     */
    public final void setBusinessData(@Nullable JSONObject businessData) {
        this.businessData = businessData;
    }

    /**
     * The boxed Boolean has three states, with null for an absent key, so unboxing it straight
     * into a boolean throws NullPointerException when the key was missing.
     */
    @Nullable
    public final Boolean getPenetrate() {
        return penetrate;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    /**
     * Replaces only the top-level url; JumpModel keeps its own separate url.
     */
    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public static final class JumpModel {

        //跳转 url
        @com.google.gson.annotations.SerializedName("url")
        private String url;
        //跳转提示 title
        @com.google.gson.annotations.SerializedName("title")
        private String title;

        @Nullable
        public final String getUrl() {
            return url;
        }

    }

    /**
     * closeMode is a raw Integer whose values this class does not define, so callers must handle
     * null and any unknown number.
     */
    public static final class CloseModel {

        //是否展示关闭按钮
        @com.google.gson.annotations.SerializedName("visible")
        private Boolean visible;
        //关闭按钮展示模式
        @com.google.gson.annotations.SerializedName("closeMode")
        private Integer closeMode;
        /**关闭按钮倒计时时间，单位毫秒
         * */
        @com.google.gson.annotations.SerializedName("countDownMillis")
        private Integer countDownMillis;

        @Nullable
        public final Boolean getVisible() {
            return visible;
        }

        @Nullable
        public final Integer getCloseMode() {
            return closeMode;
        }

        @Nullable
        public final Integer getCountDownMillis() {
            return countDownMillis;
        }

        /**
         * Allows the countdown to be overridden after parsing, for example set to 3000; null gives
         * the same state as a missing key.
         */
        public final void setCountDownMillis(@Nullable Integer countDownMillis) {
            this.countDownMillis = countDownMillis;
        }
    }

    public static final class VideoItem2 {

        /**
         * SerializedName fixes the JSON key apart from the Java name, so renaming the field keeps
         * the key, while editing the string stops existing payloads from filling it.
         */
        @com.google.gson.annotations.SerializedName("url")
        private String url;
        @com.google.gson.annotations.SerializedName("width")
        private Integer width;
        @com.google.gson.annotations.SerializedName("height")
        private Integer height;
        /**
         * md5 is kept as received; nothing here computes or checks it.
         */
        @com.google.gson.annotations.SerializedName("md5")
        private String md5;

        @Nullable
        public final String getUrl() {
            return url;
        }

        @Nullable
        public final Integer getWidth() {
            return width;
        }

        @Nullable
        public final Integer getHeight() {
            return height;
        }

        @Nullable
        public final String getMd5() {
            return md5;
        }

        /**
         * Concatenation prints null fields as the text null, e.g. Video(url=null, width=640,
         * height=null, md5=null) when only width was present.
         */
        @NotNull
        @Override
        public String toString() {
            return "Video(url=" + url + ", width=" + width + ", height=" + height + ", md5=" + md5 + ')';
        }
    }

    /**
     * Images share url, width and height with videos but have no md5 and no toString override, so
     * printing one gives Object's default text.
     */
    public static final class ImageItem2 {

        @com.google.gson.annotations.SerializedName("url")
        private String url;
        @com.google.gson.annotations.SerializedName("width")
        private Integer width;
        @com.google.gson.annotations.SerializedName("height")
        private Integer height;

        @Nullable
        public final Integer getHeight() {
            return height;
        }

        @Nullable
        public final String getUrl() {
            return url;
        }

        @Nullable
        public final Integer getWidth() {
            return width;
        }
    }

    /**
     * Holds only a color string, separate from the top-level backgroundMaskColor key; either may
     * be present without the other.
     */
    public static final class BackgroundConfig {

        @com.google.gson.annotations.SerializedName("color")
        private String color;

        @Nullable
        public final String getColor() {
            return color;
        }

    }
}
