/*
 * Describes a page header as nested title, back, more and text parts held in plain fields;
 * showMore() treats the more part as shown exactly when it is non-null.
 */
package com.calteno.open.js.pojo;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import unnamed.PluginUtils2;

@Keep
public class HeaderUi {

    public int visibility;

    public Title title;
    public Back back;
    public String backgroundColor;
    public More more;

    @Keep
    public static class Title {
        public String content;
        public String textColor;
    }

    @Keep
    public static class Back {
        public String tint;
    }

    @Keep
    public static class More {
        public String tint;
        public String type;
        public Text text;
    }

    @Keep
    public static class Text {
        public String text;
        public String textColor;
        public int fontSize;
    }

    /**
     * Deprecated, 可调用 PluginUtils2.parseColor(color)
     */
    @Deprecated
    @Nullable
    public static Integer stringToColor(String color) {
        // Only forwards to PluginUtils2.parseColor, so the result can be null as the @Nullable
        // mark allows.
        return PluginUtils2.parseColor(color);
    }

    public boolean showMore() {
        return more != null;
    }

}
