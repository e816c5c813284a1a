package com.calteno.open.service.module.services.feeds;

import androidx.annotation.Nullable;

/**
 * matchLocalChannelAdCode is nullable, so callers must check its result.
 */
public interface ILocalChannelService {

    /**
     * 根据editorId 匹配地域编码
     *
     * @param editorId 地域 ID
     * @return 返回匹配到的地域编码
     */
    @Nullable
    String matchLocalChannelAdCode(long editorId);
}
