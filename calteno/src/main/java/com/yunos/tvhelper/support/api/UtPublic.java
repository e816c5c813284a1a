package com.yunos.tvhelper.support.api;

import androidx.annotation.Nullable;
import java.util.Properties;
import unnamed.CommonUtils2;

/**
 * The statistics pages and the statistics service.
 */
public class UtPublic {
    public interface IUt
    {
        /**
         * pageObj identifies the page instance later passed to leavePage.
         */
        void enterPage(Object pageObj, UtPage page);

        void leavePage(Object pageObj);

        /**
         * props may be null when there are no extra properties.
         */
        void ctrlClicked(String ctrl, @Nullable Properties props);

        void commitEvt(String evt, @Nullable Properties props);

        void commitExposureEvt(String evt, @Nullable Properties props);
    }

    public enum UtPage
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
        public static @Nullable UtPage safeValueOf(String valueStr) {
            if (CommonUtils2.isNotEmpty(valueStr)) {
            } else {
                return null;
            }

            for (UtPage utp : values()) {
                if (utp.name().equalsIgnoreCase(valueStr)) {
                    return utp;
                }
            }

            return null;
        }
    }
}
