/*
 * Holds the text, colours, style and identifier for a dialog, read as plain public fields.
 */
package com.calteno.open.js.pojo;

import androidx.annotation.Keep;

@Keep
public class DialogInfo {

    public String title;
    public String message;
    @Style
    public String style;
    public String okText;
    public String okTextColor;
    public String cancelText;
    public String cancelTextColor;
    public String identifier;
    /**
     * Only the value 1 makes cancelableOutside() true; the default 0 and any other number mean not
     * cancelable outside.
     */
    public int setCancelableOutside;

    public @interface Style {
        String style0 = "style0";
        String style1 = "style1";
    }

    public boolean cancelableOutside() {
        return setCancelableOutside == 1;
    }

}
