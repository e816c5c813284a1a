/*
 * Holds the latest EmotionListModel; MiddlePageViewModel sets hot words into it, and its hooks
 * only call super.
 */
package com.calteno.open.search.arch.livedata;

import androidx.lifecycle.MutableLiveData;

import unnamed.EmotionListModel;

public class HotWordsLiveData extends MutableLiveData<EmotionListModel> {

  @Override
  public void onActive() {
    super.onActive();
  }

  @Override
  public void onInactive() {
    super.onInactive();
  }
}
