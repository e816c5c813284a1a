package com.yunos.tvhelper.support.api;

import androidx.annotation.Nullable;

import unnamed.CommonUtils2;

public
enum UtPublic$UtPage
{
    NONE,
    RC_KEYPAD,
    PROJ_TIPS,
    PROJ_DEVPICKER,
    PROJ_BOOSTER,
    CIBN_INSTALLER,
    DEBUG,
    ;

    /**
     * Case-insensitive lookup: "rc_keypad" gives RC_KEYPAD. An empty or unknown name gives null
     * instead of throwing.
     */
    public static @Nullable UtPublic$UtPage safeValueOf(String valueStr) {
        if (CommonUtils2.isNotEmpty(valueStr)) {
        } else {
            return null;
        }

        for (UtPublic$UtPage utp : values()) {
            if (utp.name().equalsIgnoreCase(valueStr)) {
                return utp;
            }
        }

        return null;
    }
}
