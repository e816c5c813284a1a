/*
 * Shows an event H5 page in a dialog fragment whose size and animations come from its arguments.
 * newInstance packs width, height, animation resources and url into a Bundle, and onCreate reads
 * them back into fields. onAttach takes the JS plugin list from a host that implements
 * IJsPluginOwner, so it is ready for onViewCreated. There the web view is inflated from a ViewStub
 * through the "live" provider, bound to the lifecycle, given the plugins and the close-window
 * bridge, and pointed at the url, and the inner content view is resized. Taps outside the content,
 * the close button, close() and onSmallestScreenSize all end in dismiss, which passes the stored
 * animations.
 */
package com.calteno.open.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.EmbeddedDialogFragment;
import com.calteno.open.framework.ui.dialog.IDialog;
import com.calteno.open.js.IJsPluginOwner;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebView;
import com.calteno.open.service.module.services.web.IWebViewProvider;
import com.calteno.open.service.module.services.web.IWebViewProviderService;

import java.util.List;

import unnamed.BaseJsPlugin;
import unnamed.CloseWindowBridge;
import unnamed.LayoutIds;
import unnamed.SafeClickListener;
import unnamed.ViewIds;
import unnamed.WebViewInitializer;

/**
 * 直播相关活动的 H5 Dialog 页面
 */
public class LiveHuoDongH5Fragment extends EmbeddedDialogFragment implements IDialog {
    private static final String TAG = LiveHuoDongH5Fragment.class.getSimpleName();

    /**
     * These keys are shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_ENTER_ANIM = "enter_anim";
    private static final String KEY_EXIT_ANIM = "exit_anim";
    private static final String KEY_URL = "url";

    /**
     * Written as raw layout-param values onto the inner content view; they default to WRAP_CONTENT
     * if the argument is missing.
     */
    private int mWidth, mHeight;

    @AnimRes
    private int mEnterAnimRes, mExitAnimRes;

    @Nullable
    private String mUrl;

    //  业务的 WebView
    @Nullable
    private IWebView mBizWebView;

    /**
     * Stays null when the host context does not implement IJsPluginOwner; it is still passed to
     * registerJs.
     */
    @Nullable
    private List<BaseJsPlugin> mJsPluginList;

    /**
     * 构建 LiveHuoDongH5Fragment
     *
     * @param width     窗口宽度
     * @param height    窗口高度
     * @param enterAnim 窗口显示时动画，如果没有指定动画，可以传递 {@code 0}
     * @param exitAnim  窗口退出时动画，如果没有指定动画，可以传递 {@code 0}
     * @param url       活动 H5 页面地址
     * @return LiveHuoDongH5Fragment
     */
    @NonNull
    public static LiveHuoDongH5Fragment newInstance(final int width, final int height,
                                                    @AnimRes final int enterAnim, @AnimRes final int exitAnim,
                                                    @Nullable String url) {
        Bundle args = new Bundle();
        args.putInt(KEY_WIDTH, width);
        args.putInt(KEY_HEIGHT, height);
        args.putInt(KEY_ENTER_ANIM, enterAnim);
        args.putInt(KEY_EXIT_ANIM, exitAnim);
        // A null url is stored as "", so onCreate always reads a non-null string.
        args.putString(KEY_URL, url == null ? "" : url);

        LiveHuoDongH5Fragment fragment = new LiveHuoDongH5Fragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Every dismiss path goes through this overload with the animation ids from the arguments,
        // 0 when none was given.
        super.dismiss(mEnterAnimRes, mExitAnimRes);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        //  onViewCreated() 中 registerJs() 会用到 mJsPluginList
        if (context instanceof IJsPluginOwner)
            mJsPluginList = ((IJsPluginOwner) context).getJsPluginList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = ensureArguments();

        //  通过 Fragment 实例化时传递给我们的参数
        mWidth = args.getInt(KEY_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Animation ids default to 0 and the url to "" when the arguments lack them.
        mHeight = args.getInt(KEY_HEIGHT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEnterAnimRes = args.getInt(KEY_ENTER_ANIM, 0);
        mExitAnimRes = args.getInt(KEY_EXIT_ANIM, 0);
        mUrl = args.getString(KEY_URL, "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.live_huo_dong_h5_fragment, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSmallestScreenSize() {
        super.onSmallestScreenSize();
        // The dialog does not stay open when the base class reports the smallest screen size.
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //  外部区域，点击关闭当前窗口
        view.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });

        //  关闭按钮，点击关闭当前窗口
        view.findViewById(ViewIds.iv_close).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });

        //  活动 WebView
        ViewStub bizWebViewStub = view.findViewById(ViewIds.biz_web_view);
        // With no stub in the layout, no web view is created and no url is loaded.
        if (bizWebViewStub != null) {
            IWebViewProviderService service = ServiceManager.INSTANCE.getService(IWebViewProviderService.class);

            // Either a missing service or a missing "live" provider leads to the failure branch
            // below.
            IWebViewProvider webViewProvider = service == null ? null :
                    service.getWebViewProvider("live");

            if (webViewProvider != null) {
                //  构建针对直播业务的 IWebView
                mBizWebView = webViewProvider.inflateIWebView(bizWebViewStub,
                        WebViewInitializer.getInstance().shouldHandleUrl(mUrl));

                // Binding and both registrations happen before loadUrl, so the page's scripts find
                // plugins and the close bridge when it loads.
                mBizWebView.bindToLifecycle(this, this);
                mBizWebView.setContainerType("web");
                //  打开网页前注册 JS 插件
                mBizWebView.registerJs(mJsPluginList);
                // Tied to the view lifecycle owner rather than the fragment.
                CloseWindowBridge.registerCloseWindow(getViewLifecycleOwner(), mBizWebView, this);

                if (mUrl != null)
                    mBizWebView.loadUrl(mUrl);
            } else {
                // mBizWebView stays null on this path and nothing is loaded.
                AssertUtil.failWith("webViewProvider should not be null!!!");
            }
        }

        View rootInnerView = view.findViewById(ViewIds.fl_content_view);
        if (rootInnerView != null) {
            // Consumes clicks on the content area so they do not reach the root view's listener,
            // which would dismiss the dialog.
            rootInnerView.setOnClickListener((v) -> {
                //  禁止透传 onClick
            });

            // For example, newInstance(600, 400, 0, 0, url) makes this view 600 by 400 pixels; if
            // it has no layout params it keeps its XML size.
            ViewGroup.LayoutParams params = rootInnerView.getLayoutParams();
            if (params != null) {
                params.width = mWidth;
                params.height = mHeight;

                rootInnerView.setLayoutParams(params);
            }
        }
    }
}
