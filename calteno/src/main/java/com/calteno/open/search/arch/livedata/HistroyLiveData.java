/*
 * Holds the latest ReversedItemList for lifecycle-aware observers; its activation hooks add
 * nothing beyond MutableLiveData.
 */
package com.calteno.open.search.arch.livedata;

import androidx.lifecycle.MutableLiveData;

import unnamed.ReversedItemList;

public class HistroyLiveData extends MutableLiveData<ReversedItemList> {

  @Override
  public void onActive() {
    super.onActive();
  }

  @Override
  public void onInactive() {
    super.onInactive();
  }
}
