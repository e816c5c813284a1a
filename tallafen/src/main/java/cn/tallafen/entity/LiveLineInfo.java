package cn.tallafen.entity;

/**
 * Public mutable fields with no accessors. Width, height and rate are kept as strings, so callers
 * must parse them.
 */
public class LiveLineInfo {

    //海报
    public String liveImage;
    //插件链接
    public String liveUrl;
    //码率类型
    public String liveType;
    //码率
    public String liveRate;
    //插件宽
    public String width;
    //插件高
    public String height;
    //广告插件网址
    public String ad_liveUrl;
    //电视直播
    public String liveTitle;

    public String livesort;

}
