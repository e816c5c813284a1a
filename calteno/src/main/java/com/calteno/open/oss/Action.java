package com.calteno.open.oss;

/**
 * Argument-free unit of work with no result and no checked exceptions.
 */
public interface Action {
  /**
   * Runs an action.
   */
  void run();
}
