/*
 * Carries status bar settings mapped with Gson: a tri-state hidden flag, a text colour and an
 * overlay flag, each read through a boolean helper.
 */
package com.calteno.open.js.pojo;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusBarUI {

    @SerializedName("statusBarHidden")
    public Boolean statusBarHidden = null;

    public boolean isStatusBarHidden() {
        return Boolean.TRUE.equals(statusBarHidden);
    }

    public boolean isStatusBarVisible() {
        return Boolean.FALSE.equals(statusBarHidden);
    }

    @SerializedName("statusBarTextColor")
    public String statusBarTextColor;

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({StatusBarColor.BLACK, StatusBarColor.WHITE,})
    public @interface StatusBarColor {

        String BLACK = "black";

        String WHITE = "white";
    }

    public boolean isStatusBarTextWhite() {
        // Only the exact string white gives true; black, null and any other value read as false.
        return StatusBarColor.WHITE.equals(statusBarTextColor);
    }

    @SerializedName("overlayStatusBar")
    public int overlayStatusBar;

    public boolean isOverlayStatusBar() {
        // Only the value 1 turns overlay on; the default 0 and other numbers mean off.
        return overlayStatusBar == 1;
    }

}
