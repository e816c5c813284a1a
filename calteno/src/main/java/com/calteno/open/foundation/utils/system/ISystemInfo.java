package com.calteno.open.foundation.utils.system;

public interface ISystemInfo {
    String getChipsetInfo();

    boolean isScreenPortrait();
}
