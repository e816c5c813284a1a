package com.calteno.open.userpretags;

import com.alibaba.android.eason.JsonField;

/**
 * Maps the JSON field request_timeout onto requestTimeout.
 */
public class PreTagsConfig {

    /**
     * 请求超时时间
     */
    @JsonField(name = "request_timeout")
    public long requestTimeout;
}
