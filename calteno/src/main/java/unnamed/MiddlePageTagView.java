/*
 * Gives the search converter the layout resource for a tag widget and the view id of its text.
 */
package unnamed;

import com.calteno.open.search.convert.ConvertInterface;

public class MiddlePageTagView implements ConvertInterface.IMiddlePageTagWidgetView {

    @Override
    public int getLayoutId() {
        return SearchLayoutIds.search_tag_text;
    }

    @Override
    public int getText() {
        return ViewIds21.tag;
    }
}
