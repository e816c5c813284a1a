/*
 * Contract for a header progress state: integer state and event ids, event handling, direct
 * drawing into the refresh area, and enter and exit hooks.
 */
package com.calteno.open.feeds.ui.biz.pullrefresh.header;

import android.graphics.Canvas;

public interface State {

  int STATE_ENTER = 0;
  int STATE_REFRESH = 1;
  int STATE_REFRESH_COMPLETE = 6;

  void handleEvent(int event);

  void onDrawDirect(Canvas canvas, float width, int totalHeight, int refreshAreaHeight);

  void onEnter(Object param);

  void onExit();

  interface Event {

    int ON_RESET = 0;
  }
}
