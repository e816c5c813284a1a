package unnamed;

import java.util.List;

/**
 * One tab of the TV live page, as the tvCategories request serves it: the tab's name and the channels
 * listed under it.
 */
public class TvChannelCategory {
    public String categoryName;
    public List<ChannelItem2> tvChannels;
}
