/*
 * Source-only annotation marking int values as one of two states: 0 offline, 1 online.
 */
package com.calteno.open.biz.audio.delegate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TTSOnOffState {

  int OFFLINE = 0;

  int ONLINE = 1;
}
