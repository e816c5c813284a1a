/*
 * Base activity for account screens that runs a social-platform login through a lazily created
 * SocialAuthorizeModel and reports the outcome. A login starts from a click in the optional
 * login-methods view or from a subclass calling socialLogin. Results from other activities are
 * forwarded to the model, success finishes the screen, and failures go through an overridable
 * handler that decides whether to toast. Screenshots are disabled on creation, and the login
 * subscription is disposed only when the activity stops while finishing.
 */
package com.calteno.open.account.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calteno.open.account.method.social.SocialAuthorizeModel;
import com.calteno.open.account.widgets.LoginMethodsView;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ScreenShotGuard;
import unnamed.ToastUtils;
import unnamed.ViewIds5;

@FloatingHide({1, 3, 4})
public class BaseDLActivity extends AppCompatActivity {

    // Public and shared with subclasses, which also create it when null, so login and bind use the
    // same model and onActivityResult reaches whichever flow is running.
    public SocialAuthorizeModel mSocialModel;

    @Nullable
    private Disposable mSocialAuthDisposable;

    public LoginMethodsView mLoginMethodsView;

    // Returns null when the layout has no view with the given id, and then no click listener is
    // set.
    public LoginMethodsView initLoginMethodsView(int resId) {
        mLoginMethodsView = findViewById(resId);
        if (mLoginMethodsView != null) {
            mLoginMethodsView.setSocialClickListener(this::onSocialClick);
        }
        return mLoginMethodsView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenShotGuard.disableScreenShot(getWindow());
    }

    private void onSocialClick(View aView, String platform) {
        socialLogin(platform);
    }

    public void socialLogin(@NonNull String platform) {
        showLoading(true);
        if (mSocialModel == null) {
            mSocialModel = new SocialAuthorizeModel();
        }
        // No subscription thread is set here; results are switched to the main thread before the
        // callbacks touch views.
        mSocialAuthDisposable = mSocialModel.loginWithPlatform(this, platform)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onSocialLoginFinished)
                .subscribe(this::onSocialLoginSucceeded, this::onSocialLoginError);
    }

    private void onSocialLoginFinished() throws Throwable {
        showLoading(false);
    }

    private void onSocialLoginSucceeded(Boolean b) throws Throwable {
        finish();
    }

    private void onSocialLoginError(Throwable e) throws Throwable {
        onSocialLoginFailed(e);
    }

    // Subclasses override this to add their own handling; this version only decides whether to
    // show a toast.
    public void onSocialLoginFailed(Throwable e) {
        if (needToastFailed(e)) {
            ToastUtils.showShortErrorToast(this, e);
        }
    }

    public boolean needToastFailed(Throwable e) {
        if (!(e instanceof RpcFailedException)) {
            return true;
        }
        RpcFailedException realError = (RpcFailedException) e;
        int code = realError.getFailedCode();
        // Failure codes 422 and 437 from RpcFailedException suppress the toast; every other error,
        // including non-RPC ones, shows it.
        return code != 422 && code != 437;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a model no flow has started, so results are not forwarded.
        if (mSocialModel != null) {
            mSocialModel.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            if (mSocialAuthDisposable != null && !mSocialAuthDisposable.isDisposed()) {
                mSocialAuthDisposable.dispose();
            }
        }
    }

    // Works for layouts without the loading view: a missing view is ignored and any exception is
    // swallowed.
    public void showLoading(boolean visible) {
        try {
            View loadingDialog = findViewById(ViewIds5.fl_loading);
            if (loadingDialog != null) {
                loadingDialog.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } catch (Throwable e) {
            // loading indicator is optional; failures are ignored
        }
    }

}
