/*
 * Holds the latest RecommendData; MiddlePageViewModel forwards each non-null result into it, and
 * its hooks only call super.
 */
package com.calteno.open.search.arch.livedata;

import androidx.lifecycle.MutableLiveData;

import unnamed.RecommendData;

public class RecommendLiveData extends MutableLiveData<RecommendData> {

  @Override
  public void onActive() {
    super.onActive();
  }

  @Override
  public void onInactive() {
    super.onInactive();
  }

}
