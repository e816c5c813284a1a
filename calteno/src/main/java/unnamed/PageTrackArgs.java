package unnamed;

import com.calteno.open.seer.adapter.page.PageNode;

/**
 * The page argument a Flutter page's native view carries for the page tracker: the view's own page
 * is ignored, as the Flutter hosts mark theirs, since the Flutter page inside reports itself.
 */
public final class PageTrackArgs {
    public static final String key = "page_priority";
    public static final String value = String.valueOf(PageNode.Priority.IGNORE.priority);

    private PageTrackArgs() {
    }
}
