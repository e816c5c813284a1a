/*
 * Three int codes, 0 to 2, for where a controller is displayed.
 */
package com.calteno.open.video.bean;

public @interface ControllerDisplayStatus {
    int ALL = 0;
    int ONLY_FULL_SCREEN = 1;
    int ONLY_MINI_SCREEN = 2;
}
