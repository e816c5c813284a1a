package unnamed;

/**
 * The TV live page's channel detail as TvLiveViewModel takes it from the channel's FeedsDetail: its
 * id, title, first thumbnail, first camera's pull address and first video, the share and favourite
 * switches and the share texts.
 */
public class TvVideoDetail {
    public String id;
    public String title;
    public String thumbnail;
    public String pullUrl;
    public int contentSource;
    public String umsId;
    public boolean favoriteEnabled;
    public boolean shareEnabled;
    public String shareTitle;
    public String shareUrl;
    public String shareDescription;
    public String shareThumbUrl;
}
