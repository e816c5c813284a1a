/*
 * A dialog that shows a web page inside a HybridStyleWebView inflated from a ViewStub. The
 * callbacks must run in framework order: onAttach takes JS plugins from a host that is an
 * IJsPluginOwner, bindView keeps the root view and wires the close button, and onActivityCreated
 * reads the arguments, inflates the web view into that root and loads the url. onStart matches the
 * dialog window to the activity's system UI when shown in landscape.
 */
package com.calteno.unified.web;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.js.IJsPluginOwner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppWebViewClient;
import unnamed.BaseJsPlugin;
import unnamed.LayoutResIds;
import unnamed.WebViewInitializer;
import unnamed.StringUtils5;
import unnamed.CloseWindowBridge;
import unnamed.ViewIds13;
import unnamed.WebViewStubHelper;

public class UnifiedWebViewDialogFragment extends CommonDialogFragment implements View.OnClickListener {
  private static final String TAG = UnifiedWebViewDialogFragment.class.getSimpleName();
  /**
   * Stays null unless the arguments contain KEY_URL, because only then is the stub inflated.
   */
  @Nullable private HybridStyleWebView mBizWebView;
  @Nullable private AppCompatImageView mIvClose;
  private boolean mIsLandscape;
  private String mUrl;

  public static final String KEY_URL = "url";
  public static final String KEY_IS_LANDSCAPE = "is_landscape";
  public static final String KEY_RECO_ID = "reco_id";

  /**
   * Null when the host context does not implement IJsPluginOwner.
   */
  @Nullable private List<BaseJsPlugin> mJsPluginList;
  /**
   * Set in bindView and read in onActivityCreated, so bindView must run first or the stub lookup
   * has no view to search.
   */
  private View mRootView;

  private void initBizWebView(View rootView, boolean isHybrid) {
    final ViewStub webviewStub = rootView.findViewById(ViewIds13.biz_web_view);
    AssertUtil.assertNotNullWith(webviewStub, "xml 布局文件有问题");

    // The isHybrid flag chosen by the caller decides which kind of web view the stub becomes.
    mBizWebView = WebViewStubHelper.inflateWebView(webviewStub, isHybrid);
    mBizWebView.bindToLifecycle(this, getViewLifecycleOwner());
    mBizWebView.setContainerType("web");

    CloseWindowBridge.registerCloseWindowPlugin(getViewLifecycleOwner(),
        mBizWebView.getWebView(), this);
    // The plugins were captured in onAttach, which the fragment lifecycle runs before this.
    mBizWebView.registerJs(mJsPluginList);
  }

  /**
   * A null root view leaves mRootView and the close button unset.
   */
  @Override public void bindView(@Nullable View rootView) {
    super.bindView(rootView);

    if (rootView != null) {
      mRootView = rootView;
      mIvClose = rootView.findViewById(ViewIds13.iv_close);

      if (mIvClose != null) {
        mIvClose.setOnClickListener(this);
      }
    }
  }

  @Override public String getFragmentTag() {
    return TAG;
  }

  @Override public int getLayoutRes() {
    return LayoutResIds.unified_web_view_dialog_layout;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Bundle bundle = getArguments();
    // Missing arguments default to portrait, so onStart then skips the focus and system UI
    // handling.
    mIsLandscape = bundle != null && bundle.getBoolean(KEY_IS_LANDSCAPE);

    if (bundle != null && bundle.containsKey(KEY_URL)) {
      mUrl = bundle.getString(KEY_URL);

      // WebViewInitializer decides here whether the hybrid web view is used for this url.
      boolean isHandledUrl = WebViewInitializer.getInstance().shouldHandleUrl(mUrl);
      // 初始化混排WebView
      initBizWebView(mRootView, isHandledUrl);

      if (mBizWebView != null) {
        if (mBizWebView.getWebView() != null) {
          // 【特殊逻辑】禁止右滑返回
          mBizWebView.getWebView().setWebViewClient(new AppWebViewClient() {
            @Nullable @Override public Postcard resolveRoute(@Nullable String url) {
              Postcard postcard = super.resolveRoute(url);
              if (postcard != null) {
                // Only routes that resolve to a postcard are changed; a null result passes through
                // untouched.
                postcard.withBoolean("enable_drag_slide", false);
              }
              return postcard;
            }
          });
        }

        // 统计参数
        String recoId = bundle.getString(KEY_RECO_ID);
        // The stat is attached only for a non-empty reco_id, so pages opened without one carry no
        // stat.
        if (StringUtils5.isNotEmpty(recoId)) {
          Map<String, String> dataMap = new HashMap<>(4);
          dataMap.put("reco_id", recoId);
          FeedsDetailStat stat = FeedsDetailStat.fromMap(dataMap);
          mBizWebView.setStat(stat);
        }

        // Loads only after the client and the stat are set, so the first page load already uses
        // both.
        mBizWebView.loadUrl(mUrl);
      }
    }
  }

  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    if (context instanceof IJsPluginOwner) {
      mJsPluginList = ((IJsPluginOwner) context).getJsPluginList();
    }
  }

  @Override public void onClick(View v) {
    // Only the close button dismisses; other views that share this listener are ignored.
    if (v.getId() == ViewIds13.iv_close) {
      dismiss();
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onStart() {
    FragmentActivity activity = getActivity();
    // With no attached activity the window is null, and the dialog keeps its own system UI flags.
    Window window = activity != null ? getActivity().getWindow() : null;
    Window dialogWindow = getDialog() != null ? getDialog().getWindow() : null;

    if (dialogWindow != null && dialogWindow.getDecorView() != null) {
      // Clears the decor view's default padding so the content can reach the window edges.
      dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    }

    if (dialogWindow != null && mIsLandscape) {
      // The dialog is shown unfocusable with the activity's system UI flags, so showing it does
      // not change the bars in landscape. The flag is cleared afterwards so the dialog can take
      // input.
      dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      // 修改为和Activity一样的UI
      View dialogDecorView = dialogWindow.getDecorView();
      View windowDecorView = window != null ? window.getDecorView() : null;
      if (windowDecorView != null) {
        dialogDecorView.setSystemUiVisibility(windowDecorView.getSystemUiVisibility());
      }

      super.onStart();
      dialogWindow.clearFlags(8);
    } else {
      super.onStart();
    }
  }
}
