/*
 * Operations that show or hide an interactive region and set or revert nested padding by two
 * strategy values.
 */
package com.calteno.open.feeds.ui.biz.style;

public interface IBizStyleSupport {

  void hideInteractiveRegion();

  void revertNestedPadding();

  void setNestedPadding(int strategy, int anotherStrategy);

  void showInteractiveRegion();
}
