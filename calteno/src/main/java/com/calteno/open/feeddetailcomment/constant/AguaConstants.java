package com.calteno.open.feeddetailcomment.constant;

/**
 * AguaConstants
 */
public class AguaConstants {

    /**
     * NAMESPACE
     */
    public static final String NAMESPACE = "comment";

    /**
     * COMMENT_COUNT_PERPAGE
     */
    public static final String COMMENT_COUNT_PERPAGE = "comment_count_perpage";

    /**
     * KEY_ENABLE_ANTI_BRUSH
     */
    public static final String KEY_ENABLE_ANTI_BRUSH = "enable_anti_brush";
}
