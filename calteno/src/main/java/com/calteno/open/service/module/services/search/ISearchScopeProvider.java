/*
 * Supplies a non-null search scope string for callers that need to scope a search.
 */
package com.calteno.open.service.module.services.search;

import androidx.annotation.NonNull;

/**
 * @类描述：搜索范围提供者
 */
public interface ISearchScopeProvider {
    @NonNull
    String getSearchScope();
}
