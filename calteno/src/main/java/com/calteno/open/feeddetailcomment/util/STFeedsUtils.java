/*
 * Small animation helpers: a threshold test and a half-second alpha fade-in for a drawable.
 */
package com.calteno.open.feeddetailcomment.util;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;

public class STFeedsUtils {

    public static boolean doAnimation(long time){
        // Strictly greater: 51 passes, 50 does not.
        return time > 50;
    }

    public static ObjectAnimator getAlphaAniForImageDrawable(Drawable drawable){
        if(drawable == null){
            return null;
        }

        // Drives the drawable's alpha from 0 to 255; the animator is returned unstarted.
        ObjectAnimator oftSharpStart = ObjectAnimator.ofInt(drawable,"alpha",0,255);
        oftSharpStart.setDuration(500);
        return oftSharpStart;
    }
}
