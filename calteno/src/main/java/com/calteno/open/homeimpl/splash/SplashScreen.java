/*
 * Lays a full-screen splash view over an activity's window and drives its exit animation,
 * reporting enter and exit to a listener. create installs the overlay at once, and the animation
 * methods then depend on splashView being set. When installation found no ViewGroup root, or the
 * view was removed, they skip the animation and report exit with false immediately.
 */
package com.calteno.open.homeimpl.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.calteno.open.theme.extra.widget.GrayScaleFrameLayout;

import javax.annotation.Nullable;

import unnamed.TrackerLogger2;

public class SplashScreen {

    @NonNull
    public static SplashScreen create(@NonNull Activity activity) {
        final SplashScreen result = new SplashScreen(activity);
        result.install();
        return result;
    }

    public static float getBgInAnimRotation() {
        // This is a static field, so the value is shared by every SplashScreen rather than tied to
        // this instance's view.
        return SplashScreenView.sSplashBgInAnimCurRotation;
    }

    /*----------------------------------------------------------------------------*/

    @NonNull
    public final Activity activity;

    @Nullable
    public SplashScreenView splashView;

    public SplashScreen(@NonNull Activity activity) {
        this.activity = activity;
    }

    @NonNull
    public final SplashScreenView createSplashView() {
        return new SplashScreenView(activity);
    }

    public interface Callback {
        void run(@NonNull SplashScreenView view);
    }

    public final boolean runWhenAttached(@NonNull Callback callback) {
        final SplashScreenView view = splashView;
        // With no splash view nothing is registered and false is returned. Otherwise the callback
        // waits for the first layout pass after the view is attached. Passes while detached are
        // skipped, and the listener removes itself before running, so the callback fires at most
        // once.
        if (view != null) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (!v.isAttachedToWindow()) {
                        return;
                    }
                    v.removeOnLayoutChangeListener(this);
                    callback.run(view);
                }
            });
            return true;
        }
        return false;
    }

    public final void install() {
        installSplashScreenView();
    }

    public final void installSplashScreenView() {
        // rootView stays null when the content view is missing, and the instanceof check below
        // then returns early, leaving splashView null.
        View rootView = null;
        final View contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            rootView = contentView.getRootView();
        }
        TrackerLogger2.info("splash", "splash_anim").message("installSplashScreenView: rootView=" + rootView).log();
        if (!(rootView instanceof ViewGroup)) {
            return;
        }

        // The wrapper is added last to the root, so it draws above the activity content; both the
        // wrapper and the splash view fill their parent.
        final FrameLayout frameLayout = new GrayScaleFrameLayout(activity);
        splashView = createSplashView();
        // consume clicks so they don't reach the views underneath
        splashView.setOnClickListener(v -> {

        });
        frameLayout.addView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ((ViewGroup) rootView).addView(frameLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeSplashScreenView() {
        // Only the splash view is detached, from its direct parent, which is the wrapper added in
        // installSplashScreenView. Clearing the field sends later runWhenAttached and
        // startAnimation calls down their no-view paths.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }

    /* ---------- 开启冷启动动画&监听动画状态 ---------- */

    public interface OnSplashAnimationListener {
        @MainThread
        void onSplashScreenEnter();

        @MainThread
        void onSplashScreenExit(@NonNull SplashScreen splashScreen, boolean needTransition/*动画正常结束为 true*/);
    }

    public void startAnimation(@NonNull OnSplashAnimationListener listener) {
        // The enter callback always runs first and synchronously, before either exit path below.
        listener.onSplashScreenEnter();

        if (splashView != null) {
            splashView.startSplashAnimationStep1(new SplashScreenView.OnAnimationListener() {
                @Override
                public void onAnimationEnd(boolean animCompleted) {
                    listener.onSplashScreenExit(SplashScreen.this, animCompleted);
                }
            });
        } else {
            listener.onSplashScreenExit(this, false);
        }
    }


    public void startAnimationWithView(
            @NonNull OnSplashAnimationListener listener,
            @NonNull final View view,
            float initViewY,
            boolean isBottomBar,
            final long duration) {

        listener.onSplashScreenEnter();

        final SplashScreenView.OnAnimationListener animationListener = new SplashScreenView.OnAnimationListener() {
            @Override
            public void onAnimationEnd(boolean completed) {
                listener.onSplashScreenExit(SplashScreen.this, completed);
            }
        };

        // The lambda parameter shadows the field and holds the view captured when runWhenAttached
        // ran, so step 2 starts on that view even if the field is cleared later. A false return
        // means there is no splash view, so exit is reported at once with false.
        if (!runWhenAttached(splashView -> splashView.startSplashAnimationStep2(animationListener, view, initViewY, isBottomBar, duration))) {
            listener.onSplashScreenExit(this, false);
        }
    }

}
