/*
 * Base activity for live screens: it stays subscribed to EventBus while alive, shows a full-screen
 * loading overlay on demand and answers a user-kicked event with a dialog that cannot be
 * dismissed. The kicked path runs from UserKickedEvent through onUserKicked to
 * showUserKickedDialog, whose button sets result 20011 and finishes. A parent activity built on
 * this class sees 20011 in onActivityResult and passes it on, so a stack of such screens closes
 * one after another. Call setLoadingCloseVisible before the first showLiveLoading, because the
 * close button's visibility is applied only when the overlay is inflated. Every method and lambda
 * first checks $ipChange and, if it supports the method's key, hands the call to it and returns.
 */
package com.calteno.open.rts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.service.module.services.knife.IInterruptKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ColorResources20;
import unnamed.LayoutRes12;
import unnamed.ResHelper;
import unnamed.StatusBarUtils;
import unnamed.UserKickedEvent;
import unnamed.ViewIds23;

/**
 * 通用 活动在线界面基类
 *
 */
public abstract class BaseLiveActivity extends BaseLayoutActivity implements IInterruptKnife {
    /**
     * Shared by all instances; when AndroidInstantRuntime.support accepts it for a key, that
     * method's body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Inflated lazily on the first showLiveLoading and reused after that; it is hidden, never
     * removed.
     */
    private View loadingView;
    /**
     * Read only while the overlay is being inflated, so changing it later has no effect on an
     * overlay that already exists.
     */
    private boolean loadingCloseVisible = false;

    /**
     * Built once and reused, so repeated kicked events never stack dialogs.
     */
    private CommonDialogFragment userKickedDialogFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1201")) {
            change.ipc$dispatch("1201", new Object[]{this, savedInstanceState});
            return;
        }
        // Registration happens before super.onCreate so events posted during setup still arrive.
        // The unregister in onDestroy must stay paired with it, or the bus keeps delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        StatusBarUtils.setTransparent(getWindow());
        StatusBarUtils.setLightMode(this, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1436")) {
            change.ipc$dispatch("1436", new Object[]{this});
            return;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserKicked(UserKickedEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1681")) {
            change.ipc$dispatch("1681", new Object[]{this, event});
            return;
        }
        showUserKickedDialog();
    }

    //子页面返回被踢结果(20011)时，向上传递并关闭当前页面
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "672")) {
            change.ipc$dispatch("672", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored here. A child returning 20011 makes this screen finish
        // with the same code, so the result keeps moving up the stack.
        if (resultCode == 20011) {
            setResult(20011);
            finish();
        }
    }

    public void setLoadingCloseVisible(boolean visible) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1809")) {
            change.ipc$dispatch("1809", new Object[]{this, visible});
            return;
        }
        loadingCloseVisible = visible;
    }

    public void showLiveLoading() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2246")) {
            change.ipc$dispatch("2246", new Object[]{this});
            return;
        }
        // The null check makes inflation, listener setup and addView happen once per activity.
        if (loadingView == null) {
            loadingView = View.inflate(getContext(), LayoutRes12.live_loading, null);
            // Clickable so taps on the overlay do not fall through to the views underneath it.
            loadingView.setClickable(true);
            if (loadingCloseVisible) {
                loadingView.findViewById(ViewIds23.iv_close).setVisibility(View.VISIBLE);
            }
            loadingView.findViewById(ViewIds23.iv_close).setOnClickListener(v -> {
                IpChange lambdaChange = $ipChange;
                if (AndroidInstantRuntime.support(lambdaChange, "136")) {
                    lambdaChange.ipc$dispatch("136", new Object[]{this, v});
                    return;
                }
                finish();
            });
            BaseFrameLayout.LayoutParams params = new BaseFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT in both directions makes the overlay cover the whole layout returned by
            // mLayoutDelegate.
            mLayoutDelegate.getLayout().addView(loadingView, params);
        }
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void dismissLiveLoading() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "112")) {
            change.ipc$dispatch("112", new Object[]{this});
            return;
        }
        // Safe to call before any showLiveLoading, because a null overlay is skipped.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showUserKickedDialog() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2468")) {
            change.ipc$dispatch("2468", new Object[]{this});
            return;
        }
        // The dialog cannot be cancelled by an outside touch or by back, so its button is the only
        // way out.
        if (this.userKickedDialogFragment == null) {
            (this.userKickedDialogFragment = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(LayoutRes12.layout_title_content_single_button_dialog)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(viewHolder -> {
                        IpChange bindChange = $ipChange;
                        if (AndroidInstantRuntime.support(bindChange, "354")) {
                            bindChange.ipc$dispatch("354", new Object[]{viewHolder});
                            return;
                        }
                        viewHolder.setVisibility(ViewIds23.tv_content, View.GONE);
                        viewHolder.setText2(ViewIds23.tv_title, "\u8be5\u8d26\u53f7\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u9646");
                        viewHolder.setText2(ViewIds23.btn_left, "\u6211\u77e5\u9053\u4e86");
                        viewHolder.setTextColor2(ViewIds23.btn_left, ResHelper.getColor(ColorResources20.color_dialog_highlight));
                    })
                    .setOnViewClickListener((helper, v, fragment) -> {
                        IpChange clickChange = $ipChange;
                        if (AndroidInstantRuntime.support(clickChange, "503")) {
                            clickChange.ipc$dispatch("503", new Object[]{this, helper, v, fragment});
                            return;
                        }
                        // Only btn_left is registered, but the id is still checked before
                        // finishing with result 20011.
                        if (v.getId() == ViewIds23.btn_left) {
                            setResult(20011);
                            finish();
                        }
                    }, ViewIds23.btn_left).build())
                    .setCancelable(false);
        }
        // The isAdded guard stops a second show when several kicked events arrive while the dialog
        // is already up.
        if (!userKickedDialogFragment.isAdded()) {
            userKickedDialogFragment.show();
        }
    }

    @Override
    public boolean shouldInterruptKnife() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2089")) {
            // A delegated call has its Object result cast to Boolean.
            return (Boolean) change.ipc$dispatch("2089", new Object[]{this});
        }
        // Reports true for every subclass that does not override this method.
        return true;
    }
}
