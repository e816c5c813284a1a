package com.calteno.open.service.module.services.president;

/**
 * Allowed scene strings for openPresidentPage; it declares no elements and only marks parameters.
 */
public @interface OpenPresidentPageScene {

  String OTHER = "other";

  /**
   * click feed jump president page
   */
  String FEEDS = "feeds";

  /**
   * click feed bottom line jump president page
   */
  String FEEDS_BOTTOM_LINE = "feeds_bottom_line";

  /**
   * side slip on feed jump president page
   */
  String FEEDS_SIDE_SLIP = "feeds_side_slip";

}
