package com.calteno.open.service.module.services.president;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Launch president page
 */
public interface IPresidentService {

  /**
   * Create president fragment
   *
   * @param addBaseFeed true use package feed
   */
  IPresidentFragment createPresidentFragment(boolean addBaseFeed);

  /**
   * Launch president page
   */
  void openPresidentPage(
      @NonNull Context context,
      @OpenPresidentPageScene String scene);

  /**
   * Get president activity path
   */
  @NonNull
  String getPresidentActivityPath();

  /**
   * Update jump text
   */
  void updateJumpText(@Nullable String text);

  /**
   * Update enter anim config
   *
   * @param enterAnimConfig enter anim config switch
   */
  void updateEnterAnimConfig(int enterAnimConfig);

  /**
   * Initialize
   */
  void initialize();

}
