package unnamed;

import androidx.annotation.NonNull;

/**
 * The page UI bridge ("TOCUIJSBridge"): each page host attaches one, handling the UI actions that it supports
 * (header and status bar, back press, closing the window); other actions are left unhandled.
 */
public class JsPlugin extends BaseJsPlugin {

    public static final String NAME = "TOCUIJSBridge";

    @NonNull
    @Override
    public String jsClassName() {
        return NAME;
    }
}
