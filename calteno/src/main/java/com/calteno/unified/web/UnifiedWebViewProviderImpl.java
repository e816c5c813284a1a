/*
 * Supplies the unified web implementation of IWebViewProvider and is registered for lookup through
 * AutoService. It creates or inflates HybridStyleWebView instances and builds
 * UnifiedWebViewDialogFragment dialogs from a CommonDialogFragment.Builder.
 */
package com.calteno.unified.web;

import android.content.Context;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.service.module.services.web.IWebView;
import com.calteno.open.service.module.services.web.IWebViewProvider;

import unnamed.WebViewStubHelper;

/**
 * AutoService generates the service registration, so callers find this class through ServiceLoader
 * rather than by naming it.
 */
@AutoService(IWebViewProvider.class) public class UnifiedWebViewProviderImpl implements IWebViewProvider {
  @NonNull @Override public IWebView createIWebView(@NonNull Context context, boolean isHybrid) {
    return new HybridStyleWebView(context, isHybrid);
  }

  @NonNull @Override public IWebView inflateIWebView(@NonNull ViewStub viewStub, boolean isHybrid) {
    return WebViewStubHelper.inflateWebView(viewStub, isHybrid);
  }

  /**
   * Builds the dialog but does not show it. Any other builder type fails the assertion, then null
   * is returned.
   */
  @Nullable @Override public DialogFragment newDialogFragment(@NonNull Object builder) {
    if (builder instanceof CommonDialogFragment.Builder) {
      UnifiedWebViewDialogFragment dialogFragment = new UnifiedWebViewDialogFragment();
      dialogFragment.applyBuilder((CommonDialogFragment.Builder) builder);
      return dialogFragment;
    } else {
      AssertUtil.failWith("builder should be CommonDialogFragment.Builder!!!!");
    }
    return null;
  }

  /**
   * Same as newDialogFragment, except that it also shows the dialog before returning it.
   */
  @Nullable @Override public DialogFragment showDialogFragment(@NonNull Object builder) {
    if (builder instanceof CommonDialogFragment.Builder) {
      UnifiedWebViewDialogFragment dialogFragment = new UnifiedWebViewDialogFragment();
      dialogFragment.applyBuilder((CommonDialogFragment.Builder) builder);
      dialogFragment.show();
      return dialogFragment;
    } else {
      AssertUtil.failWith("builder should be CommonDialogFragment.Builder!!!!");
    }

    return null;
  }

  @Override public String getWebType() {
    // A constant that identifies this provider's web type.
    return "web_type_unified";
  }
}
