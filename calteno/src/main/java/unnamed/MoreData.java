package unnamed;

/**
 * The content of a group card's footer: the "more" line's title and link, and whether it takes the "with more" foot style.
 */
public class MoreData extends ArticleBase {

    public String title;
    public String url;
    public boolean moreStyle;

    @Override
    public String getTitle() {
        return title;
    }
}
