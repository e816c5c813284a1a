/*
 * Declares a feature switch whose values are the strings "0" for off and "1" for on. enable
 * compares the key's stored value with expect, and uses def when the key is absent.
 */
package com.calteno.open.service.module.services.version;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

/**
 * 功能开关
 */
public interface IFeatureSwitch {

    @StringDef(value = {SWITCH_VERSION.VERSION_0, SWITCH_VERSION.VERSION_1})
    @interface SWITCH_VERSION {
        /**
         * 不开
         */
        String VERSION_0 = "0";
        /**
         * 开
         */
        String VERSION_1 = "1";
    }

    String KEY_FEATURE_VERSION_SWITCH = "feature.version.switch";
    /**
     * The default for KEY_FEATURE_VERSION_SWITCH is VERSION_1, the "on" value.
     */
    String VALUE_DEFAULT_FEATURE_VERSION_SWITCH = SWITCH_VERSION.VERSION_1;

    /**
     * 判断开关是否为期望值
     *
     * @param key    当前key
     * @param def    没有key时的默认值
     * @param expect 期望的开关，比如 SWITCH_VERSION.VERSION_1
     * @return true：可以正常进入函数体里面；FALSE：就免了
     */
    boolean enable(@NonNull String key, @NonNull String def, @SWITCH_VERSION String expect);

    /**
     * 同上
     */
    boolean enable();

    @NonNull
    @SWITCH_VERSION
    String getSwitch();
}
