/*
 * Activity opened through the route with a platform name and a method, which starts either a
 * third-party account bind or a social login as soon as it is created, then finishes when that
 * flow ends. ARouter injection fills the two fields before the choice is made. Leaving for the
 * third-party screen sets a pause flag. The following resume posts a runnable on the decor view
 * that checks the shared authorize model for a result at each interval, and treats a missing
 * result after the maximum wait as a failed login. Bind outcomes are reported through the helper
 * before the screen closes.
 */
package com.calteno.open.account.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calteno.open.account.base.BaseDLActivity;
import com.calteno.open.account.method.social.BindSocialAccountHelper;
import com.calteno.open.account.method.social.SocialAuthorizeModel;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.LayoutRes4;
import unnamed.Logger4;
import unnamed.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ResHelper;
import unnamed.StringResources3;
import unnamed.StringUtils5;

@Route(path = "/mine/social")
public class FlutterSocialActivity extends BaseDLActivity {

    private static final String TAG = FlutterSocialActivity.class.getSimpleName();

    /**
     * Polling period in milliseconds between checks of the authorize model for a result.
     */
    private static final long CHECK_AUTH_RESULT_INTERVAL = 100;
    /**
     * Total wait in milliseconds; with a 100 ms period the poll gives up on its eighth empty
     * check.
     */
    private static final long MAX_AUTH_RESULT_WAITING_DURATION = 800;

    @Autowired(name = "platform")
    public String mPlatform;

    @Autowired(name = "method")
    public String mMethod;

    /**
     * Set by onPause and cleared at the end of every onResume, so only a resume that follows a
     * pause starts the result poll.
     */
    private boolean mOnPausedCalled;

    @Nullable
    private Disposable mBindSocialDisposable;
    /**
     * Counts empty checks; onAuthResultTimeout multiplies it by the interval and compares the
     * product with the maximum wait.
     */
    private int mCheckAuthResultTimes;

    @Nullable
    private Runnable mCheckAuthResultRunnable;

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        // Must run before the checks below, since it fills mPlatform and mMethod from the Intent
        // extras.
        ARouter.getInstance().inject(this);
        setContentView(LayoutRes4.activity_aliauth_login);
        overridePendingTransition(0, 0);

        // Portrait is locked on every SDK level except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Without a platform there is nothing to authorize, so the screen closes at once.
        if (TextUtils.isEmpty(mPlatform)) {
            finish();
            return;
        }

        // Any other method value, including null, falls through to the login flow.
        if (StringUtils5.equals(mMethod, "bindAccount")) {
            bindAccount(mPlatform);
        } else {
            socialLogin(mPlatform);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mOnPausedCalled = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        loggers: {
            // A resume not preceded by a pause, such as the first one after onCreate, skips the
            // poll.
            if (!mOnPausedCalled) {
                break loggers;
            }
            // Cancels a poll still pending from an earlier resume, so only one runnable is queued
            // on the decor view.
            if (mCheckAuthResultRunnable != null) {
                Window w = getWindow();
                w.getDecorView().removeCallbacks(mCheckAuthResultRunnable);
                mCheckAuthResultRunnable = null;
            }
            // The poll gives the SDK callback up to the maximum wait after this resume before the
            // login is treated as abandoned.
            mCheckAuthResultRunnable = this::onAuthResultTimeout;
            postCheckAuthResult();
        }
        mOnPausedCalled = false;
    }

    @Override
    public void onSocialLoginFailed(Throwable e) {
        // The base handler may show an error toast first; this override then closes the screen.
        super.onSocialLoginFailed(e);
        loggers: {
            // Skipped when already finishing, so a failure reported twice does not call finish
            // again.
            if (isFinishing()) {
                break loggers;
            }
            // Removes a pending poll so it cannot report a second failure after the screen closes.
            if (mCheckAuthResultRunnable != null) {
                Window w = getWindow();
                w.getDecorView().removeCallbacks(mCheckAuthResultRunnable);
            }
            finish();
        }
    }

    private void onAuthResultTimeout() {
        // A non-null result stops the poll without rescheduling; only the runnable reference is
        // cleared.
        if (mSocialModel.getAuthResult() == null) {
            mCheckAuthResultTimes++;

            Logger4.log(
                    TAG,
                    "仍未收到三方sdk回调结果, times:" + mCheckAuthResultTimes
            );

            // Example: checks run at about 100, 200 … ms; on the eighth empty check 8 * 100 = 800
            // is not below 800, so waiting ends.
            if (mCheckAuthResultTimes * CHECK_AUTH_RESULT_INTERVAL < MAX_AUTH_RESULT_WAITING_DURATION) {
                Logger4.log(TAG, "继续等待");
                postCheckAuthResult();
                return;
            }
            Logger4.log(TAG, "当作放弃授权处理");
            // A plain Exception is not an RpcFailedException, so the base class always shows the
            // error toast for this timeout.
            onSocialLoginFailed(new Exception());
        }
        mCheckAuthResultRunnable = null;
    }

    private void postCheckAuthResult() {
        try {
            Window w = getWindow();
            w.getDecorView().postDelayed(mCheckAuthResultRunnable, CHECK_AUTH_RESULT_INTERVAL);
        } catch (Throwable e) {
            mCheckAuthResultRunnable = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing activity drops the bind subscription, so a stop caused by opening the
        // third-party screen keeps it alive; the base onStop does the same for the login
        // subscription.
        if (isFinishing()) {
            disposeBindAccount();
        }
    }

    @SuppressLint("AutoDispose")
    public void bindAccount(String platform) {
        showLoading(true);
        if (mSocialModel == null) {
            mSocialModel = new SocialAuthorizeModel();
        }
        // Authorization and binding are subscribed on a new thread and observed on the main
        // thread; doFinally hides the loading view after either outcome.
        mBindSocialDisposable = mSocialModel.authorizeAndBind(this, platform)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onBindFinished)
                .subscribe(
                        this::onBindSucceeded,
                        this::onBindFailed
                );
    }

    private void disposeBindAccount() {
        if (mBindSocialDisposable != null && !mBindSocialDisposable.isDisposed()) {
            mBindSocialDisposable.dispose();
            mBindSocialDisposable = null;
        }
    }

    private void onBindFinished() throws Throwable {
        showLoading(false);
    }

    private void onBindSucceeded(Boolean b) throws Throwable {
        // Success is reported with an empty message before the screen closes.
        BindSocialAccountHelper.notifyBindResult(true, "");
        finish();
    }

    private void onBindFailed(Throwable e) throws Throwable {
        // The default message is used unless the error is an RpcFailedException with a non-empty
        // message of its own.
        String errorMessage = ResHelper.getString(StringResources3.bind_account_failed_by_other_phone);

        if (e instanceof RpcFailedException) {
            RpcFailedException realError = (RpcFailedException) e;
            if (StringUtils5.isNotEmpty(realError.getMessage())) {
                errorMessage = realError.getMessage();
            }
        }
        BindSocialAccountHelper.notifyBindResult(false, errorMessage);
        finish();
    }

}
