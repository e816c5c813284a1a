package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.widget.BaseSearchViewPanel;
import com.calteno.open.search.widget.ConvertSearchViewPanel;

/**
 * The search module's own search bar: its panel with back button, dark text on the default
 * cursor, and no icon-font icons (-1), so the bar keeps its layout's icons.
 */
public class SearchWidgetImpl implements ConvertInterface.ISearchWidget {
    @Override
    public int getCursorDrawableId() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return Color.BLACK;
    }

    @Override
    public int getTextHintColor() {
        return Color.GRAY;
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
        return 14;
    }

    @Override
    public BaseSearchViewPanel getSearchViewPanel(@NonNull Context context, @Nullable ConvertInterface.ISearchOptions config) {
        return new ConvertSearchViewPanel(context);
    }
}
