package unnamed;

/**
 * A TV channel in a category's channel strip; selected marks the channel that the page plays.
 */
public class ChannelItem2 {
    public String itemId;
    public String title;
    public String icon;
    public boolean selected;
}
