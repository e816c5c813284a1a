/*
 * Registers as a boot-data service provider and relays request events to
 * PopLayerTvStrongTips.getInstance(), which is taken once at construction. Request start is
 * forwarded on the caller's thread, while success and failure are posted to the main thread before
 * they reach the handler. Unlike BootPopupInterception, it offers no blocking-splash methods.
 */
package com.calteno.open.biz.poplayer.popup.tvtips;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.boot.IBootOpDataService;

import org.json.JSONObject;

import unnamed.BootOpDataHelper;
import unnamed.PopLayerTvStrongTips;
import unnamed.ThreadManager;

@AutoService({IBootOpDataService.class})
public class TvStrongTipsPopupInterception implements IBootOpDataService {

  @NonNull
  public final PopLayerTvStrongTips tvTipsHandler;

  public TvStrongTipsPopupInterception() {
    tvTipsHandler = PopLayerTvStrongTips.getInstance();
  }

  @Override
  public void onRequestFailure(final Throwable e) {
    ThreadManager.runOnMainThread(() -> dispatchRequestFailure(e));
  }

  @Override
  public void onRequestStart(final long timeout) {
    tvTipsHandler.onRequestStart(timeout);
  }

  @Override
  public void onRequestSuccess(@Nullable final JSONObject data) {
    ThreadManager.runOnMainThread(() -> dispatchRequestSuccess(data));
  }

  private void dispatchRequestFailure(final Throwable e) {
    tvTipsHandler.onRequestFailure(e);
  }

  private void dispatchRequestSuccess(final JSONObject data) {
    tvTipsHandler.onRequestSuccess(data);
  }

  @Override
  public void checkRequestTimingOnTestPkg() {
    // Passes this adapter, not the tips handler, to BootOpDataHelper.
    BootOpDataHelper.initBootOpData(this);
  }
}
