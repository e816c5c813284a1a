/*
 * Supplies the header's ball radius, refresh-area height and total height, and reacts to theme
 * changes.
 */
package com.calteno.open.feeds.ui.biz.pullrefresh.header;

public interface StyleProvider {

  int getBallRadius();

  int getRefreshAreaHeight();

  int getTotalHeight();

  void onThemeChanged();
}
