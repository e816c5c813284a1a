/*
 * Stores search tip text, optionally per scope, and builds search tip widgets. setSearchTips takes
 * a nullable scope and one getSearchTips overload takes none; createSearchTipWidget returns an
 * ISearchTipWidget for a context, a host tab info provider and a layout style.
 */
package com.calteno.open.service.module.services.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.service.module.home.IHostTabInfoProvider;

import unnamed.LayoutStyle;

public interface ISearchTipsService {
    void setSearchTips(String searchTipsInfo, @Nullable String scope);

    @Nullable
    String getSearchTips();

    @Nullable
    String getSearchTips(String scope);

    @NonNull
    ISearchTipWidget createSearchTipWidget(@NonNull Context context, @NonNull IHostTabInfoProvider hostTabInfoProvider,
                                           @NonNull LayoutStyle layoutStyle);
}
