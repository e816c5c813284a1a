package com.calteno.open.search.arch.livedata;

import androidx.lifecycle.MutableLiveData;

import unnamed.HistoryData;

/**
 * Holds HistoryData updates; onActive and onInactive only call the base implementation.
 */
public class HistroyLiveData extends MutableLiveData<HistoryData> {

  @Override
  public void onActive() {
    super.onActive();
  }

  @Override
  public void onInactive() {
    super.onInactive();
  }
}
