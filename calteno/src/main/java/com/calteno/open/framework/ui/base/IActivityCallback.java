/*
 * Receives activity results and, optionally, new intents; onNewIntent does nothing by default.
 */
package com.calteno.open.framework.ui.base;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface IActivityCallback {

  void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

  default void onNewIntent(Intent intent) {
  }
}
