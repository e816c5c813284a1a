/*
 * Supplies the layout and view IDs that the search tip widget uses; the right image returns -1
 * instead of an ID.
 */
package unnamed;

import com.calteno.open.search.convert.ConvertInterface;

public class SearchTipWidget implements ConvertInterface.ISearchTipWidget {
    @Override
    public int getLayoutId() {
        return SearchLayoutIds.search_search_tip_view;
    }

    @Override
    public int getMarqueeViewId() {
        return ViewIds21.search_marquee_view;
    }

    @Override
    public int getLeftImageId() {
        return ViewIds21.img_search_left;
    }

    @Override
    public int getRightImageId() {
        return -1;
    }
}
