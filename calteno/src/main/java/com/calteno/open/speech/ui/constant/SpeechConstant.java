/*
 * Collects the string keys used to pass search keywords, hint, channel, JSON config, data, scope,
 * page and a start-for-result flag. The raw strings differ from the constant names, for example
 * KEY_SEARCH_FROM is "is_speech_input", so callers must use the constants. KEY_SEARCH_PAGE_HOME is
 * a page value, not a key.
 */
package com.calteno.open.speech.ui.constant;

public class SpeechConstant {
    public static final String KEY_SEARCH_FROM = "is_speech_input";
    
    public static final String KEY_SEARCH_CONTENT = "keywords";
    
    public static final String KEY_SEARCH_HINT = "hint";
    
    public static final String KEY_CHANNEL_ID = "channel_id";
    
    public static final String KEY_CHANNEL_TYPE = "channel_type";
    
    public static final String KEY_SEARCH_CONFIG = "jsonContent";
    
    public static final String KEY_SEARCH_DATA = "data";
    
    public static final String KEY_SEARCH_SCOPE = "search_scope";
    
    public static final String KEY_SEARCH_PAGE = "page";
    
    public static final String KEY_SEARCH_PAGE_HOME = "home";
    
    public static final String KEY_IS_START_FOR_RESULT = "is_start_for_result";
}
