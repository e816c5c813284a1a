/*
 * Source-retained annotation whose int constants 0 to 3 name speech states: init, start,
 * completed, failed.
 */
package com.calteno.open.speech.base.model.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SpeechStateItem$SpeechState {
  int INIT = 0;
  int START = 1;
  int COMPLETED = 2;
  int FAILED = 3;
}
