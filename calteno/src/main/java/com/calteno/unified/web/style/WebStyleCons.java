/*
 * Known web style ids: the default list has four, and the full list adds "feeds_only_back".
 * WebStyle marks strings meant to hold one of these ids and is dropped at compile time.
 */
package com.calteno.unified.web.style;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class WebStyleCons {

    @Retention(RetentionPolicy.SOURCE)
    public @interface WebStyle {
    }

    /**
     * Arrays.asList gives fixed-size lists: add and remove throw, though the fields themselves can
     * be reassigned.
     */
    public static List<String> defaultStyleIds =
            Arrays.asList("feeds_default", "video_default",
                    "feeds_with_title", "feeds_with_close");

    public static List<String> allStyleIds =
            Arrays.asList("feeds_default", "video_default",
                    "feeds_with_title", "feeds_with_close", "feeds_only_back");

}
