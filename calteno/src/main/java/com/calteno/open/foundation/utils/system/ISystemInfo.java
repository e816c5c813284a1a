package com.calteno.open.foundation.utils.system;

import android.content.Context;

public interface ISystemInfo {
    String getChipsetInfo();

    boolean isScreenPortrait();

    int getScreenWidth(Context context);

    int getScreenHeight(Context context);
}
