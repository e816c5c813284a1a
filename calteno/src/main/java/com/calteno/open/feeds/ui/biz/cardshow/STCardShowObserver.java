/*
 * Callback contract for reporting feed items shown on screen, plus a separate upload call.
 */
package com.calteno.open.feeds.ui.biz.cardshow;

import java.util.List;

import unnamed.FeedItemWrapper;

public interface STCardShowObserver {
  void onCardItemShow(List<FeedItemWrapper> items, boolean firstExposure);
  void upload();
}
