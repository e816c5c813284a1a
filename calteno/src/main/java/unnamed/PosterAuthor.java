package unnamed;

/**
 * The author a poster shows (PosterShareInfo.weMediaShareInfo), made by PosterShareUtils.toAuthorInfo.
 */
public class PosterAuthor {
    public String avatarUrl;
    public String name;
    public String desc;
}
