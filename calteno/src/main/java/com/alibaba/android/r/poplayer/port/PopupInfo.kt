/*
 * Mutable data class that holds a single popup URL string.
 */
package com.alibaba.android.r.poplayer.port

data class PopupInfo(
      var url:  String
)
