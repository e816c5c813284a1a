/*
 * Shows a blocked page at "/unified/web_forbidden", the path the router interceptor opens when a
 * url is blacklisted or its host fails validation. It reuses the not-found layout, fills the error
 * text from the configured forbidden message and hides the title, the diagnosis button and the
 * title bar menu.
 */
package com.calteno.unified.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.parallax.ParallaxBack;

import unnamed.UnifiedWebConfig;
import unnamed.TitleBar;
import unnamed.DrawableResourceIds3;
import unnamed.StatusBarUtils;
import unnamed.ViewIds13;
import unnamed.LayoutResIds;
import unnamed.StringUtils5;

@ParallaxBack @Route(path = "/unified/web_forbidden") public class WebForbiddenActivity extends BaseLayoutActivity {
  @Override public int getLayoutResId() {
    return LayoutResIds.activity_router_not_found;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    StatusBarUtils.setupStatusBar(getWindow());
    StatusBarUtils.setStatusBarMode(this, false);

    UnifiedWebConfig.WebConfig config = UnifiedWebConfig.getInstance().getConfig();
    // A missing or empty message is shown as an empty string instead of null.
    String message = StringUtils5.isEmpty(config.mWebRouterForbiddenMessage)
        ? "" : config.mWebRouterForbiddenMessage;
    mLayoutDelegate.showErrorPage().setStatePageIcon2(DrawableResourceIds3.img_empty_error).setStatePageTitleVisibility(View.GONE)
        .setStatePageTextValue(message).setErrorPageTextVisibility(View.GONE);
    // The diagnosis button is hidden because a blocked url cannot be retried from here.
    View retry = findViewById(ViewIds13.btn_default_state_error_diagnosis);
    if (retry != null) {
      retry.setVisibility(View.GONE);
    }

    TitleBar tb = getTitleBar();
    if (tb != null) {
      // Back only closes this page; it does not return to the blocked url.
      tb.setOnBackClickListener(v -> finish());
      tb.setMenuVisibility(View.GONE);
    }
  }

  @Override public void initView(@Nullable Bundle savedInstanceState) {

  }
}
