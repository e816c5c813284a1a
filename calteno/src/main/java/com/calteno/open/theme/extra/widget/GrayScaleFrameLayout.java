/*
 * Wraps a window's top decor child in a GrayScaleFrameLayout, whose GrayScaleHelper is attached to
 * it while the layout is on a window. Static methods install one shared application lifecycle
 * listener. On activity create, or on start if not yet tagged, it tags the decor view and wraps
 * the content unless a condition or the GrayScaleIgnore annotation excludes it. For
 * FragmentActivity it also wraps each started DialogFragment's dialog window. ignoreWindow undoes
 * the wrap, and a theme change received while detached is replayed on reattach.
 */
package com.calteno.open.theme.extra.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;
import com.calteno.open.theme.extra.widget.helper.GrayScaleHelper;

import unnamed.ActivityLifecycleListener;
import unnamed.Logger;
import unnamed.ResourceIds;

public class GrayScaleFrameLayout extends ThemeFrameLayout implements IGrayScaleHost {
    private static final String TAG = "GrayScale";
    /**
     * One helper per layout, handed out by getGrayScaleHelper and attached or detached with the
     * window.
     */
    private final GrayScaleHelper mGrayScaleHelper = new GrayScaleHelper();

    @Nullable
    private static ActivityLifecycleListener sActivityLifecycleCallback;

    /**
     * Unregisters and clears the shared listener; with none registered it does nothing, so
     * repeated calls are harmless.
     */
    public static void cancelInjectApplication(@NonNull Application application) {
        if (application == null) {
            return;
        }
        ActivityLifecycleListener callback = sActivityLifecycleCallback;
        if (callback != null) {
            application.unregisterActivityLifecycleCallbacks(sActivityLifecycleCallback);
            sActivityLifecycleCallback = null;
        }
    }

    public static boolean hasInjectApplication() {
        return sActivityLifecycleCallback != null;
    }

    /**
     * Reverses injectWindow: only when the first decor child is a wrapper does its first child go
     * back into the decor view, re-added at the end with match-parent params.
     */
    public static void ignoreWindow(@NonNull Window window) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        if (decorView == null) {
            return;
        }
        View content = decorView.getChildAt(0);
        if (!(content instanceof GrayScaleFrameLayout)) {
            return;
        }

        GrayScaleFrameLayout grayScaleContent = (GrayScaleFrameLayout) content;
        View realContent = grayScaleContent.getChildAt(0);
        grayScaleContent.removeView(realContent);
        decorView.removeView(grayScaleContent);
        decorView.addView(realContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void injectActivity(@NonNull Activity activity) {
        if (activity == null) {
            return;
        }
        injectWindow(activity.getWindow());
    }

    public static void injectApplication(@NonNull Application application) {
        injectApplication(application, null);
    }

    /**
     * 为 DialogFragment 的窗口注入灰度
     */
    private static void injectForDialogFragment(FragmentManager fm) {

        // The true flag makes the callback recursive, so dialog fragments in nested child fragment
        // managers are covered too.
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                super.onFragmentStarted(fm, fragment);
                if (fragment instanceof DialogFragment) {

                    // A DialogFragment class carrying GrayScaleIgnore keeps its window unwrapped.
                    GrayScaleIgnore annotation = fragment.getClass().getAnnotation(GrayScaleIgnore.class);
                    if (annotation == null) {
                        DialogFragment dialogFragment = (DialogFragment) fragment;
                        Dialog dialog = dialogFragment.getDialog();
                        // getDialog can be null, for example when the fragment does not show a
                        // dialog, so the window step is skipped then.
                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            injectWindow(window);
                        }


                    }

                }
            }
        }, true);
    }

    /**
     * Moves the decor's first child into a new wrapper, which goes in at index 0 so it keeps the
     * content's place; a decor with no children, or one already wrapped, is left alone, so
     * repeated calls never nest wrappers.
     */
    private static void injectWindow(@NonNull Window window) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        if (decorView.getChildCount() == 0) {
            return;
        }
        View content = decorView.getChildAt(0);
        if (content != null && !(content instanceof GrayScaleFrameLayout)) {
            decorView.removeView(content);
            GrayScaleFrameLayout grayScaleContent = new GrayScaleFrameLayout(window.getContext());
            grayScaleContent.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            decorView.addView(grayScaleContent, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Reads the tag set by markActivityInjected; with no window or decor view it reports true, so
     * onActivityStarted won't try an activity it cannot reach.
     */
    private static boolean isActivityInjected(@NonNull Activity activity) {
        if (activity.getWindow() != null) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                return Boolean.TRUE.equals(decorView.getTag(ResourceIds.activity_gray_injected));
            }
        }
        return true;
    }

    /**
     * 标记一个 Activity 已经注入了
     */
    private static void markActivityInjected(@NonNull Activity activity) {
        if (activity.getWindow() != null) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                decorView.setTag(ResourceIds.activity_gray_injected, Boolean.TRUE);
            }
        }
    }

    private static void injectActivity(@NonNull Activity activity, @Nullable IIgnoreCondition condition) {
        // 手动打上已经注入的标记
        markActivityInjected(activity);

        // The condition is checked before the annotation; either one skips only the window wrap,
        // while dialog fragment watching below still happens.
        if (condition != null && condition.isIgnored(activity)) {
            Logger.log(TAG, String.format("%s gray scale is ignored by condition.", activity.toString()));
        } else {
            GrayScaleIgnore annotation = activity.getClass().getAnnotation(GrayScaleIgnore.class);
            if (annotation == null) {
                injectActivity(activity);
            } else {
                Logger.log(TAG, String.format("%s gray scale is ignored by annotation.", activity.toString()));
            }
        }
        // Only FragmentActivity exposes a support fragment manager, so plain activities get no
        // dialog fragment handling.
        if (activity instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            injectForDialogFragment(supportFragmentManager);

        }
    }

    public static void injectApplication(@NonNull Application application, @Nullable IIgnoreCondition condition) {
        if (application == null) {
            return;
        }

        // Dropping any earlier listener keeps a single registration; the new condition replaces
        // the old one.
        if (sActivityLifecycleCallback != null) {
            application.unregisterActivityLifecycleCallbacks(sActivityLifecycleCallback);
        }

        sActivityLifecycleCallback = new ActivityLifecycleListener() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Every created activity is injected; the tag set inside keeps onActivityStarted
                // from injecting it again.
                injectActivity(activity, condition);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // 尚未注入的 Activity 在此补充注入
                if (isActivityInjected(activity)) {
                    return;
                }
                // Reached by activities created before this listener was registered, since they
                // never got onActivityCreated.
                injectActivity(activity, condition);
            }
        };
        application.registerActivityLifecycleCallbacks(sActivityLifecycleCallback);
    }

    public GrayScaleFrameLayout(Context context) {
        this(context, null);
    }

    public GrayScaleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrayScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public GrayScaleHelper getGrayScaleHelper() {
        return mGrayScaleHelper;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper sees this layout only while attached; onDetachedFromWindow releases it.
        mGrayScaleHelper.attachHost(this);
        // A theme change that arrived while detached is replayed once here, then the flag is
        // cleared.
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mGrayScaleHelper.detachHost(this);
    }

    /**
     * Set by onThemeChanged when not attached; read and reset in onAttachedToWindow.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();

        // When attached, a redraw is posted; otherwise the change waits for the next attach.
        if (ViewCompat.isAttachedToWindow(this)) {
            postInvalidate();
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    @Override
    public void setBackgroundResource(int backgroundResId) {
        super.setBackgroundResource(backgroundResId);
        // 手动设置一波背景
        if (mBackgroundHelper != null) {
            mBackgroundHelper.setBackgroundResId(backgroundResId);
        }
    }


    /**
     * Passed to injectApplication; returning true leaves that activity's window unwrapped.
     */
    public interface IIgnoreCondition {
        boolean isIgnored(@NonNull Activity activity);
    }
}
