/*
 * String flags for the disabled ("0") and enabled ("1") grey-scale states.
 */
package com.calteno.open.framework.constant;

public @interface GrayScaleConstants$GrayState {
  String DISABLE = "0";
  String ENABLED = "1";
}
