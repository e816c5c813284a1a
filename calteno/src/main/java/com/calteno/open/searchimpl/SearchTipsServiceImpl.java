/*
 * Implements the search-tips service: @AutoService registers it as an ISearchTipsService
 * implementation for ServiceLoader lookup. It creates SearchTipViewWrapper widgets and keeps two
 * tip strings, chosen by an A/B flag.
 */
package com.calteno.open.searchimpl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.home.IHostTabInfoProvider;
import com.calteno.open.service.module.services.search.ISearchTipWidget;
import com.calteno.open.service.module.services.search.ISearchTipsService;

import unnamed.LayoutStyle;
import unnamed.SearchTipsHelper;

@AutoService(ISearchTipsService.class)
public class SearchTipsServiceImpl implements ISearchTipsService {

  @Nullable
  public String defaultSearchTips;
  @Nullable
  public String alternateSearchTips;

  @NonNull
  @Override
  public ISearchTipWidget createSearchTipWidget(@NonNull Context context,
      @NonNull IHostTabInfoProvider hostTabInfoProvider,
      @NonNull LayoutStyle searchTipWidgetConfig) {

    return new SearchTipViewWrapper(context, hostTabInfoProvider, searchTipWidgetConfig);
  }

  @Nullable
  @Override
  public String getSearchTips(String abTest) {
    // Only an abTest of exactly "1" selects the alternate tip, and any other value, null included,
    // reads the default; setSearchTips uses the same rule.
    if ("1".equals(abTest)) {
      return alternateSearchTips;
    }
    return defaultSearchTips;
  }

  @Override
  public void setSearchTips(String abTest, @Nullable String tip) {
    if ("1".equals(abTest)) {
      alternateSearchTips = tip;
    } else {
      defaultSearchTips = tip;
    }
  }

  @Override
  public String getSearchTips() {
    // The no-argument form leaves the choice of tip to SearchTipsHelper, which receives this
    // service.
    return SearchTipsHelper.getDefaultSearchTip(this);
  }
}
