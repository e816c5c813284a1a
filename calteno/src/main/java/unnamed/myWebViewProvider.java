package unnamed;

import android.content.Context;

import com.calteno.open.search.convert.ConvertInterface;

/**
 * The app's result page web view: the search view SearchViewFactory makes (the old or the new web
 * view, as the web view provider service chooses), with the page's search options. Waits here with
 * SearchViewFactory on the web container.
 */
public class myWebViewProvider implements ConvertInterface.ISearchWebViewProvider {
    @Override
    public ConvertInterface.ISearchWebView obtainSearchWebView(Context context, ConvertInterface.ISearchOptions config) {
        return SearchViewFactory.createSearchViewWithOptions(context, config);
    }
}
