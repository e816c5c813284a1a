/*
 * Reads the pre-tag request timeout from the "pre_tags_config" value, returning 3000 when that
 * config is absent or its timeout is not positive.
 */
package com.calteno.open.userpretags;

import unnamed.AguaManagerImpl;

public class PreTagsUtils {

    public static final String TAG = "PreTagsUtils";

    private PreTagsUtils() {

    }

    public static long getRequestTimeout() {
        PreTagsConfig config = AguaManagerImpl.getInstance().getValue("pre_tags_config", PreTagsConfig.class);
        if (config != null && config.requestTimeout > 0) {
            return config.requestTimeout;
        }
        return 3000;
    }
}
