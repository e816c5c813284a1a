/*
 * Sets where a media query reads: cache then remote, cache only, or remote only.
 */
package com.calteno.open.feedsimpl.service.dataservice.wemedia.service;

public enum STWeMediaQueryType {
    /**
     * 服务器、本地不能保证数据是一致的
     *
     * 先读缓存，再拉取最新数据
     */
    UP_TO_DATA,

    /**
     * 服务器、本地保证数据是一致的，
     *
     * 只读缓存即可
     */
    CACHE,

    /**
     * 不需要读本地数据库，只从远端拉取
     */
    REMOTE
}
