/*
 * Supplies the biz module's web view and web dialog instances behind the IWebViewProvider service,
 * registered through AutoService. Web views are BizWebView, either built directly or inflated from
 * a ViewStub. Dialogs are BizWebViewDialogFragment configured from a CommonDialogFragment.Builder,
 * and are either returned unshown or shown at once.
 */
package com.calteno.open.biz.webview;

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

import unnamed.LayoutIds;

/**
 * @description: 用于为biz模块提供WebView的view以及弹窗实例
 */
@AutoService(IWebViewProvider.class)
public class BizWebViewProviderImpl implements IWebViewProvider {

    @NonNull
    @Override
    public IWebView createIWebView(@NonNull Context context, boolean enableXWeb) {
        return new BizWebView(context);
    }

    @NonNull
    @Override
    public IWebView inflateIWebView(@NonNull ViewStub stub, boolean enableXWeb) {
        // The stub is pointed at the biz layout before inflating; the cast requires that layout's
        // root view to be a BizWebView, or a ClassCastException is thrown.
        stub.setLayoutResource(LayoutIds.biz_web_view_stub_layout_resource);
        return (BizWebView) stub.inflate();
    }

    @Override
    public String getWebType() {
        return "web_type_old";
    }



    @Nullable
    @Override
    public DialogFragment newDialogFragment(@NonNull Object builder) {
        // Only a CommonDialogFragment.Builder is accepted; any other object goes to
        // AssertUtil.failWith, and null is returned if that call comes back.
        if (builder instanceof CommonDialogFragment.Builder) {
            CommonDialogFragment commonDialogFragment = new BizWebViewDialogFragment();
            commonDialogFragment.applyBuilder((CommonDialogFragment.Builder)builder);
            return commonDialogFragment;
        }
        AssertUtil.failWith("builder should be CommonDialogFragment.Builder!!!!");
        return null;
    }

    @Nullable
    @Override
    public DialogFragment showDialogFragment(@NonNull Object builder) {
        if (builder instanceof CommonDialogFragment.Builder) {
            CommonDialogFragment commonDialogFragment = new BizWebViewDialogFragment();
            commonDialogFragment.applyBuilder((CommonDialogFragment.Builder)builder);
            // Works like newDialogFragment, except that the fragment is shown before it is
            // returned.
            commonDialogFragment.show();
            return commonDialogFragment;
        }
        AssertUtil.failWith("builder should be CommonDialogFragment.Builder!!!!");
        return null;
    }
}
