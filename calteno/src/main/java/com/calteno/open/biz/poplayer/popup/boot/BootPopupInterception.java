/*
 * Adapts the boot-data service and the boot-popup blocking-splash service onto the handler from
 * BootPopupHandler.getInstance(), which is fetched once in the constructor. Blocking time,
 * needProcess, request start and showIfNeeded go straight to the handler on the caller's thread.
 * Request success and failure are first posted to the main thread. checkRequestTimingOnTestPkg
 * hands this adapter itself to BootOpDataHelper rather than to the handler.
 */
package com.calteno.open.biz.poplayer.popup.boot;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.boot.IBootOpDataService;
import com.calteno.open.service.module.services.boot.IBootPopupBlockingSplashService;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;

import java.util.Map;

import org.json.JSONObject;

import unnamed.BootOpDataHelper;
import unnamed.ThreadManager;

/**
 * Registered under both interfaces, so a lookup of either one creates its own instance, and each
 * instance takes its handler from getInstance().
 */
@AutoService({IBootOpDataService.class, IBootPopupBlockingSplashService.class})
public class BootPopupInterception implements IBootOpDataService, IBootPopupBlockingSplashService {

  @NonNull
  public final IBootPopupHandler popupHandler;

  public BootPopupInterception() {
    popupHandler = BootPopupHandler.getInstance();
  }

  @Override
  public long getBlockingTime() {
    return popupHandler.getBlockingTime();
  }

  @Override
  public boolean needProcess() {
    return popupHandler.needProcess();
  }

  @Override
  public void onRequestFailure(final Throwable e) {
    // Failure reaches the handler only after the hop to the main thread, while onRequestStart
    // below is not posted and so runs on whatever thread calls it.
    ThreadManager.runOnMainThread(() -> dispatchRequestFailure(e));
  }

  @Override
  public void onRequestStart(final long timeout) {
    popupHandler.onRequestStart(timeout);
  }

  @Override
  public void onRequestSuccess(@Nullable final JSONObject data) {
    ThreadManager.runOnMainThread(() -> dispatchRequestSuccess(data));
  }

  private void dispatchRequestFailure(final Throwable e) {
    popupHandler.onRequestFailure(e);
  }

  private void dispatchRequestSuccess(final JSONObject data) {
    popupHandler.onRequestSuccess(data);
  }

  @Override
  public void showIfNeeded(@NonNull final IBlockingSplashService.Callback callback,
                           @Nullable final Map<String, Object> extras) {
    popupHandler.showIfNeeded(callback, extras);
  }

  @Override
  public void checkRequestTimingOnTestPkg() {
    BootOpDataHelper.initBootOpData(this);
  }
}
