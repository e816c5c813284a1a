package com.calteno.open.service.module.services.president;

/**
 * Host side of the president page: preloads its fragment and closes it.
 */
public interface IPresidentHost {

  /**
   * Pre create fragment
   */
  void preLoadFragment();

  /**
   * Close president page
   */
  void close();

}
