package com.calteno.open.launcher.log.trigger;

/**
 * log upload scene
 */
public @interface LogUploadScene {
    /**
     * Scene names are plain string constants used as tags for a log upload.
     */
    String NET = "net";
    String LOG_LEVEL = "log_level";
    /** waf blocked */
    String WAF_BLOCKED = "waf_blocked";
}
