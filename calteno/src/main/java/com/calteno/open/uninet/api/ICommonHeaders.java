package com.calteno.open.uninet.api;

import java.util.Map;

/**
 * 公共请求头
 */
public interface ICommonHeaders {
    /**
     * Returns header name-to-value pairs; takes no arguments.
     */
    Map<String, String> get();
}
