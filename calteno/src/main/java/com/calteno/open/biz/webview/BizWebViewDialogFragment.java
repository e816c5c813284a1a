/*
 * Shows a web page in a dialog whose layout holds a BizWebView and a close icon. bindView finds
 * both views, binds the web view to the view lifecycle and registers the close-window bridge with
 * the web view and this dialog. onActivityCreated then reads url, reco_id and is_landscape from
 * the arguments. It installs a web view client that turns off drag-slide on routed pages and loads
 * the URL, so it relies on bindView having run. In landscape, onStart adjusts the dialog window's
 * focus flag and system UI visibility around showing it.
 */
package com.calteno.open.biz.webview;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppWebViewClient;
import unnamed.CloseWindowBridge;
import unnamed.LayoutIds;
import unnamed.StringUtils;
import unnamed.ViewIds;

public class BizWebViewDialogFragment extends CommonDialogFragment implements View.OnClickListener {

    private static final String TAG = BizWebViewDialogFragment.class.getSimpleName();

    /**
     * Null until bindView finds it, or when the layout lacks it; every use checks it first.
     */
    @Nullable
    private BizWebView mBizWebView;

    private String mUrl;

    @Nullable
    private AppCompatImageView mIvClose;
    /**
     * Landscape flag read by onStart; setLandscape may set it, and an is_landscape argument
     * overrides it.
     */
    private boolean mIsLandscape;

    @Override
    public int getLayoutRes() {
        return LayoutIds.biz_web_view_dialog_layout;
    }

    @Override
    public void bindView(@Nullable View view) {
        super.bindView(view);
        if (view != null) {
            mBizWebView = view.findViewById(ViewIds.biz_web_view);
            if (null != mBizWebView) {
                mBizWebView.bindToLifecycle(this, getViewLifecycleOwner());
                mBizWebView.setContainerType("web");
                if (null != mBizWebView.getWebView()) {
                    CloseWindowBridge.registerCloseWindowPlugin(getViewLifecycleOwner(),
                            mBizWebView.getWebView(), this);
                }
            }

            mIvClose = view.findViewById(ViewIds.iv_close);
            if (null != mIvClose) {
                mIvClose.setOnClickListener(this);
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // Taken from the arguments when given there; otherwise the value given to setLandscape is kept.
        mIsLandscape = arguments != null && arguments.containsKey("is_landscape")
                ? arguments.getBoolean("is_landscape") : mIsLandscape;
        // Without a url argument nothing is loaded, and neither the custom client nor the stat map
        // is set.
        if (null != arguments && arguments.containsKey("url")) {
            mUrl = arguments.getString("url");
            if (null != mBizWebView) {
                if (null != mBizWebView.getWebView()) {
                    // 从弹窗内跳转的页面关闭边缘滑动手势
                    mBizWebView.getWebView().setWebViewClient(new AppWebViewClient() {
                        @Nullable
                        @Override
                        public Postcard resolveRoute(@Nullable String url) {
                            // Postcards from the base client get enable_drag_slide set to false; a
                            // null postcard is returned unchanged.
                            Postcard postcard = super.resolveRoute(url);
                            if (postcard != null) {
                                postcard.withBoolean("enable_drag_slide", false);
                            }
                            return postcard;
                        }
                    });
                }

                String keyRecoId = arguments.getString("reco_id");
                // reco_id is attached to the web view's stats only when non-empty, in a new map
                // for this load.
                if (StringUtils.isNotEmpty(keyRecoId)) {
                    Map<String, String> statMap = new HashMap<>(4);
                    statMap.put("reco_id", keyRecoId);
                    mBizWebView.setStatMap(statMap);
                }
                // Loaded after the client and stat map are set, so the first page load already
                // uses both.
                mBizWebView.loadUrl(mUrl);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is given this listener, so other ids do nothing.
        if (v.getId() == ViewIds.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // 横屏时在弹窗显示前暂设为不可获焦，并沿用 Activity 的系统 UI 可见性
        FragmentActivity activity = getActivity();
        Window mActivityWindow = activity != null ? getActivity().getWindow() : null;
        Window mDialogWindow = getDialog() != null ? getDialog().getWindow() : null;

        if (mDialogWindow != null) {
            if (mDialogWindow.getDecorView() != null) {
                // Removes the decor view's padding so the content fills the dialog window.
                mDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            }
        }

        if (mDialogWindow != null && mIsLandscape) {
            // The flag is set before super.onStart shows the dialog and cleared right after, so
            // the dialog takes input again once shown.
            mDialogWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            View activityDecorView = mActivityWindow != null ? mActivityWindow.getDecorView() : null;
            if (activityDecorView != null) {
                mDialogWindow.getDecorView()
                        .setSystemUiVisibility(activityDecorView.getSystemUiVisibility());
            }
            super.onStart();
            mDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            super.onStart();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // getter/setter
    ///////////////////////////////////////////////////////////////////////////

    public void setLandscape(boolean isLandscape) {
        // Only takes effect if no is_landscape argument is given and it is called before onStart.
        mIsLandscape = isLandscape;
    }
}
