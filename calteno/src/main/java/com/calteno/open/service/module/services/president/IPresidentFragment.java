package com.calteno.open.service.module.services.president;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Wraps the president page fragment; getBaseFeedFragment may return null, so callers must handle a
 * page without the base feed.
 */
public interface IPresidentFragment {

  /**
   * Get fragment instance
   */
  @NonNull
  Fragment getFragment();

  /**
   * Get base feed fragment
   */
  @Nullable
  Fragment getBaseFeedFragment();

  /**
   * Complete enter animation callback
   */
  void onEnterAnimationComplete();

  /**
   * Switch animation start callback
   */
  void onSwitchAnimationStart();

  /**
   * Switch animation complete callback
   */
  void onSwitchAnimationComplete();

}
