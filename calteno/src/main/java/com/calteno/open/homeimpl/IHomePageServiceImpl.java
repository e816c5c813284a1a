/*
 * Home page service registered through AutoService under IHomePageService. It stores the bottom
 * container Rect it is given and reports whether an activity is exactly HomeActivity. The Rect
 * reference is kept as passed, with no copy here, so later changes the caller makes to that object
 * show through getBottomContainerRect.
 */
package com.calteno.open.homeimpl;

import android.app.Activity;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.home.IHomePageService;

@AutoService(IHomePageService.class)
public class IHomePageServiceImpl implements IHomePageService {

  private static transient IpChange $ipChange;

  /**
   * Null until updateBottomContainerRect is first called.
   */
  @Nullable
  public Rect bottomContainerRect;

  @Override
  public Rect getBottomContainerRect() {
    IpChange ipChange = IHomePageServiceImpl.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12818")) {
      return (Rect) ipChange.ipc$dispatch("12818", new Object[] { this });
    } else {
      return bottomContainerRect;
    }
  }

  @Override
  public boolean isHomeActivity(@Nullable Activity activity) {
    IpChange ipChange = IHomePageServiceImpl.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12823")) {
      return ((Boolean) ipChange.ipc$dispatch("12823", new Object[] { this, activity })).booleanValue();
    } else {
      // Exact class comparison, so a subclass of HomeActivity gives false, and a null activity
      // also gives false.
      return activity == null ? false : activity.getClass() == HomeActivity.class;
    }
  }

  @Override
  public void updateBottomContainerRect(@NonNull Rect rect) {
    IpChange ipChange = IHomePageServiceImpl.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12888")) {
      ipChange.ipc$dispatch("12888", new Object[] { this, rect });
    } else {
      this.bottomContainerRect = rect;
    }
  }
}
