/*
 * Layout styles for comment items as IntDef codes. The hex literals equal plain 1, 2 and 3.
 */
package com.calteno.open.live.emotions.model;

import androidx.annotation.IntDef;

@IntDef({CommentItemType.HALF_LANDSCAPE, CommentItemType.ALL_LANDSCAPE, CommentItemType.PORTRAIT})
public @interface CommentItemType{

    int HALF_LANDSCAPE = 0x0001;
    int ALL_LANDSCAPE = 0x0002;
    int PORTRAIT = 0x0003;


}
