/*
 * Callback that receives whether the fold screen is now folded.
 */
package com.calteno.open.framework.ui.base;

public interface IFoldScreenChangedListener {
  void onFoldScreenChanged(boolean isFolded);
}
