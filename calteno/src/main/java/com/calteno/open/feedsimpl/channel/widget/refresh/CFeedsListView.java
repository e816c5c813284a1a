/*
 * Feed list used as the refreshable view, with nested-scroll event handling off and no vertical
 * scroll bar.
 */
package com.calteno.open.feedsimpl.channel.widget.refresh;

import android.content.Context;

import com.calteno.open.feeds.ui.biz.list.FeedsListView;

public class CFeedsListView extends FeedsListView {
  public CFeedsListView(Context context) {
    super(context);
    setNeedHandleNestedScrollEvent(false);
    setVerticalScrollBarEnabled(false);
  }
}
