/*
 * Mutable data class that pairs a page name with its parameters, both held as strings.
 */
package com.alibaba.android.r.poplayer.port

data class PageTriggerInfo(
      var pageName:  String,
      var pageParams:  String
)
