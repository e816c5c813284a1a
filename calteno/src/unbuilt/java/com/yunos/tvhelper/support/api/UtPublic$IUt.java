package com.yunos.tvhelper.support.api;

import androidx.annotation.Nullable;

import java.util.Properties;

public
interface UtPublic$IUt
{
    /**
     * pageObj identifies the page instance later passed to leavePage.
     */
    void enterPage(Object pageObj, UtPublic$UtPage page);

    void leavePage(Object pageObj);

    /**
     * props may be null when there are no extra properties.
     */
    void ctrlClicked(String ctrl, @Nullable Properties props);

    void commitEvt(String evt, @Nullable Properties props);

    void commitExposureEvt(String evt, @Nullable Properties props);
}
