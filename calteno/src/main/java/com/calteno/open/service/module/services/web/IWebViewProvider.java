package com.calteno.open.service.module.services.web;

import android.content.Context;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * WebView Provider
 */
public interface IWebViewProvider {

    /**
     * 告诉容器这个 WebViewProvider 是什么类型的
     *
     * @return 是什么类型, 来自 IWebViewProviderService type
     */
    String getWebType();

    /**
     * 通过 ViewStub 生成一个 IWebView 对象
     *
     * @param viewStub       viewStub对象
     * @param useShareCookie 是否使用 share cookie
     * @return IWebView
     */
    @NonNull
    IWebView inflateIWebView(@NonNull ViewStub viewStub, boolean useShareCookie);

    /**
     * 新建一个 IWebView 对象
     *
     * @param context        Context 对象
     * @param useShareCookie 是否使用 share cookie
     * @return IWebView
     */
    @NonNull
    IWebView createIWebView(@NonNull Context context, boolean useShareCookie);

    /**
     * newWebDialogFragment
     */
    @Nullable
    DialogFragment newDialogFragment(@NonNull Object obj);

    /**
     * showWebDialogFragment
     */
    @Nullable
    DialogFragment showDialogFragment(@NonNull Object obj);
}
