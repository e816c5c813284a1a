/*
 * Contract for the object that BootPopupInterception delegates to. It redeclares the boot-data
 * request callbacks and the blocking-splash methods, marking the failure throwable and the success
 * data as nullable. It adds two members of its own: a per-Context check of whether the popup
 * should show, and a trigger used for testing.
 */
package com.calteno.open.biz.poplayer.popup.boot;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.boot.IBootOpDataService;
import com.calteno.open.service.module.services.boot.IBootPopupBlockingSplashService;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;

import java.util.Map;

import org.json.JSONObject;

public interface IBootPopupHandler extends IBootOpDataService, IBootPopupBlockingSplashService {

  @Override
  long getBlockingTime();

  @Override
  boolean needProcess();

  @Override
  void onRequestStart(long timeout);

  @Override
  void onRequestFailure(@Nullable final Throwable throwable);

  @Override
  void onRequestSuccess(@Nullable final JSONObject data);

  @Override
  void showIfNeeded(@NonNull IBlockingSplashService.Callback callback,
                    @Nullable final Map<String, Object> extras);

  boolean shouldPopupShow(Context context);

  void triggerBootPopup4Testing();
}
