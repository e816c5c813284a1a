/*
 * Holds the string keys of the available actions as constants on an annotation type, so code can
 * refer to them by name.
 */
package com.calteno.open.action.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time; only its constants stay in use.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Plugin {
    String ACTION_DEFINITION = "action_definition";
    String ACTION_TIME_OFF = "action_time_off";
    String ACTION_FONT_SIZE = "action_font_size";
    String ACTION_SPEED = "action_speed";
    String ACTION_SAVE_IMAGE = "action_save_image";
    String ACTION_MULTISCREEN = "action_multiscreen";
    String ACTION_REPORT = "action_report";
    String ACTION_COLLECT = "action_collect";
}
