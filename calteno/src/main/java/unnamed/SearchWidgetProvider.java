package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.widget.BaseSearchViewPanel;
import com.calteno.open.searchimpl.CSearchViewPanel;

/**
 * The app's search bar: its own panel (CSearchViewPanel), the theme's search text and hint colours,
 * the default cursor, and no configured icons (-1), so the bar keeps its layout's icons.
 */
public class SearchWidgetProvider implements ConvertInterface.ISearchWidget {
    @Override
    public int getCursorDrawableId() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return ResHelper.getColor(ColorResources7.theme_search_text_color);
    }

    @Override
    public int getTextHintColor() {
        return ResHelper.getColor(ColorResourceIds2.search_hint_color);
    }

    @Override
    public int getIconSearch() {
        return -1;
    }

    @Override
    public int getIconSearchClear() {
        return -1;
    }

    @Override
    public int getIconSearchColor() {
        return -1;
    }

    @Override
    public int getIconSearchClearColor() {
        return -1;
    }

    @Override
    public int getTextSize() {
        return 16;
    }

    @Override
    public BaseSearchViewPanel getSearchViewPanel(@NonNull Context context, @Nullable ConvertInterface.ISearchOptions config) {
        return new CSearchViewPanel(context);
    }
}
