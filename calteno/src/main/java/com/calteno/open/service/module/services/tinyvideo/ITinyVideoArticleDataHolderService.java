/*
 * Declares a holder that accepts untyped, possibly null short-video article entries.
 */
package com.calteno.open.service.module.services.tinyvideo;

import androidx.annotation.Nullable;

/**
 * 小视频Article数据持有服务
 */
public interface ITinyVideoArticleDataHolderService {

    void addArticle(@Nullable Object baseEntry);
}
