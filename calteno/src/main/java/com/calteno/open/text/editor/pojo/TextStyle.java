/*
 * String names for text styles: bold, italic, and right, center or left alignment. Source
 * retention keeps this annotation out of compiled classes.
 */
package com.calteno.open.text.editor.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TextStyle {

    String BOLD = "bold";

    String ITALIC = "italic";

    String ALIGN_RIGHT = "alignRight"; // 居右

    String ALIGN_CENTER = "alignCenter"; // 居中

    String ALIGN_LEFT = "alignLeft"; // 居左

}
