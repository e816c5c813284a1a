/*
 * Holds one page of items with its total count and more-pages flag.
 */
package unnamed;

import java.util.List;

public class PagedList<Item> {

    public PageInfo pageInfo;
    public List<Item> items;

    public static class PageInfo{
        public int total;
        public boolean hasMore;
    }
}
