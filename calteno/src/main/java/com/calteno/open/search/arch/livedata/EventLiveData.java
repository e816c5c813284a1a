/*
 * Holds the latest KeyedValue for lifecycle-aware observers; its activation hooks add nothing
 * beyond MutableLiveData.
 */
package com.calteno.open.search.arch.livedata;

import androidx.lifecycle.MutableLiveData;

import unnamed.KeyedValue;

public class EventLiveData extends MutableLiveData<KeyedValue> {

  @Override
  public void onActive() {
    super.onActive();
  }

  @Override
  public void onInactive() {
    super.onInactive();
  }
}
