package unnamed;

import com.calteno.open.search.convert.ConvertInterface;

/**
 * The app's search pages: suggestions, middle page and results on white, in the light base
 * background of the common theme.
 */
public class SearchPageBackgroundColorProvider implements ConvertInterface.IPageBackgroundColor {
    @Override
    public int getSuggestionPageBgColor() {
        return ColorResources7.common_white_color;
    }

    @Override
    public int getMiddlePageBgColor() {
        return ColorResources7.common_white_color;
    }

    @Override
    public int getResultPageBgColor() {
        return ColorResources7.common_white_color;
    }

    @Override
    public int getGlobalContainerBgColor() {
        return ColorResources7.common_bg_base_color;
    }
}
