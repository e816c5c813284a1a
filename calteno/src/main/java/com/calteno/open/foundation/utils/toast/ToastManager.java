/*
 * Shows toasts through one shared instance, skipping a request that has neither text nor icon or
 * that repeats the text and icon of the last toast shown. showToast filters the request, then
 * calls showNow directly when already on the main looper and otherwise posts it through
 * ThreadManager. showNow asks the optional factory for a toast, falls back to a centred plain-text
 * Toast, and records the text and icon in static fields for the duplicate check. It then patches,
 * masks and shows the toast, and schedules a reset of those fields 2000 ms later. Each method that
 * checks $ipChange forwards its call there instead of running its body when AndroidInstantRuntime
 * reports support for that method's key.
 */
package com.calteno.open.foundation.utils.toast;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.ui.CustomNightModeDelegate;

import java.lang.reflect.Field;

import unnamed.AppContextHolder3;
import unnamed.ThreadManager;

/**
 * A manager for toast messages (in place of {@link Toast}).
 */
public class ToastManager {
    /**
     * Lets callers supply their own Toast for an icon and text; when build returns null, showNow
     * falls back to Toast.makeText.
     */
    public interface ToastCustomViewFactory {
        /**
         * Build a custom toast or return null to use the default view.
         *
         * @param toastIconResId the icon of the toast
         * @param message        the message of the toast
         * @return the created toast
         */
        @Nullable
        Toast build(@DrawableRes int toastIconResId, String message);
    }

    /**
     * When AndroidInstantRuntime.support is true for a method's key, that method passes its
     * arguments to this object and returns its result, skipping its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    public static ToastManager instance;
    @Nullable
    public static CustomNightModeDelegate nightModeDelegate;
    /**
     * Icon and text of the last toast shown by showNow; showToast compares new requests against
     * both, and the delayed task in showNow resets them to 0 and "".
     */
    public static int lastResId;
    public static String lastMessage;

    @Nullable
    public ToastCustomViewFactory customViewFactory;

    /**
     * Static bridge that the runnable posted by showToast uses to call showNow on the captured
     * instance.
     */
    public static void showOnMainThread(ToastManager thisObj, int toastIconResId, String message, int duration) {
        thisObj.showNow(toastIconResId, message, duration);
    }

    /**
     * Returns the value it stores so the reset task can call it as a plain statement.
     */
    public static String setLastMessage(String lastMessage) {
        ToastManager.lastMessage = lastMessage;
        return lastMessage;
    }

    public static int setLastResId(int lastResId) {
        ToastManager.lastResId = lastResId;
        return lastResId;
    }

    /**
     * Does nothing when no delegate is set or the view is null; any exception from the delegate is
     * swallowed, so showing the toast goes on.
     */
    public static void applyNightMask(@Nullable View v) {
        if (AndroidInstantRuntime.support($ipChange, "37863")) {
            $ipChange.ipc$dispatch("37863", new Object[]{v});
            return;
        }
        CustomNightModeDelegate delegate = nightModeDelegate;
        if (delegate == null) {
            return;
        }
        if (v != null) {
            try {
                delegate.coverOrRemoveMask(v);
            } catch (Exception ignore) {
            }
        }
    }

    @NonNull
    public static ToastManager getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "37874")) {
            return (ToastManager) $ipChange.ipc$dispatch("37874", new Object[0]);
        }
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public static void setNightModeDelegate(@Nullable CustomNightModeDelegate nightModeDelegate) {
        if (AndroidInstantRuntime.support($ipChange, "37878")) {
            $ipChange.ipc$dispatch("37878", new Object[]{nightModeDelegate});
            return;
        }
        ToastManager.nightModeDelegate = nightModeDelegate;
    }

    public void setCustomViewFactory(@Nullable ToastCustomViewFactory customViewFactory) {
        if (AndroidInstantRuntime.support($ipChange, "37883")) {
            $ipChange.ipc$dispatch("37883", new Object[]{this, customViewFactory});
            return;
        }
        this.customViewFactory = customViewFactory;
    }

    public void showToast(@DrawableRes int toastIconResId, String message, int duration) {
        if (AndroidInstantRuntime.support($ipChange, "37897")) {
            $ipChange.ipc$dispatch("37897", new Object[]{this, toastIconResId, message, duration});
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a null message with icon 0 is skipped
        // too.
        if (TextUtils.isEmpty(message) && toastIconResId == 0) {
            return; // won't show empty message toast
        }

        // Final copy so the anonymous runnable below can capture the icon.
        final int resId = toastIconResId;
        // Example: showText("Saved") twice within 2000 ms of the first being shown returns here
        // the second time, because lastMessage is "Saved" and lastResId is 0; once the reset runs
        // it shows again. The check runs on the caller's thread, before any posting.
        if (TextUtils.equals(message, lastMessage) && (lastResId == resId)) {
            return; // check duplicated
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(toastIconResId, message, duration);
        } else {
            // Off the main looper, showNow is not called directly but posted through
            // ThreadManager.
            ThreadManager.postTo(2, new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "37559")) {
                        $ipChange.ipc$dispatch("37559", new Object[]{this});
                        return;
                    }
                    showOnMainThread(ToastManager.this, resId, message, duration);
                }
            });
        }
    }

    /**
     * Normal text toast, without any icon.
     *
     * @param message  message to be displayed via toast
     * @param duration {@link Toast#LENGTH_SHORT} and {@link Toast#LENGTH_LONG}
     */
    public void showText(String message, int duration) {
        if (AndroidInstantRuntime.support($ipChange, "37888")) {
            $ipChange.ipc$dispatch("37888", new Object[]{this, message, duration});
            return;
        }
        showToast(0, message, duration);
    }

    public final void showNow(@DrawableRes int toastIconResId, String message, int duration) {
        if (AndroidInstantRuntime.support($ipChange, "37913")) {
            $ipChange.ipc$dispatch("37913", new Object[]{this, toastIconResId, message, duration});
            return;
        }
        Toast t = null;
        ToastCustomViewFactory factory = customViewFactory;
        if (factory != null) {
            // A factory may return null to fall back to the default toast below.
            t = factory.build(toastIconResId, message);
        }
        if (t == null) {
            // The fallback uses the context from AppContextHolder3 and is centred with zero
            // offsets.
            t = Toast.makeText(AppContextHolder3.getContext(), message, duration);
            t.setGravity(Gravity.CENTER, 0, 0);
        }
        // Stored before showing, so the duplicate check covers this request even if showing throws
        // below.
        lastResId = toastIconResId;
        lastMessage = message;
        // Errors from hooking, masking or showing are swallowed, and the reset below is scheduled
        // either way.
        try {
            ToastHook.hookToast(t);
            applyNightMask(t.getView());
            t.show();
        } catch (Exception e) {
        }
        // clear the duplicate check after 2 seconds
        ThreadManager.postToDelayed(2, new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "37576")) {
                    $ipChange.ipc$dispatch("37576", new Object[]{this});
                    return;
                }
                // Runs 2000 ms after this showNow and clears whatever the fields hold at that
                // moment, including values stored by a later toast.
                setLastMessage("");
                setLastResId(0);
            }
        }, 2000L);
    }

    /**
     * Handler wrapper that swallows exceptions thrown while dispatching messages.
     */
    public static class SafeHandler extends Handler {
        private static transient IpChange $ipChange;

        /**
         * Handler that was in the Toast; handleMessage forwards to it so the toast keeps its
         * normal behaviour.
         */
        public final Handler target;

        public SafeHandler(Handler handler) {
            this.target = handler;
        }

        /**
         * Handler.dispatchMessage runs the message callback or handleMessage, so wrapping it drops
         * any Throwable thrown while handling a message.
         */
        @Override
        public void dispatchMessage(Message msg) {
            if (AndroidInstantRuntime.support($ipChange, "37640")) {
                $ipChange.ipc$dispatch("37640", new Object[]{this, msg});
                return;
            }
            try {
                super.dispatchMessage(msg);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (AndroidInstantRuntime.support($ipChange, "37651")) {
                $ipChange.ipc$dispatch("37651", new Object[]{this, msg});
                return;
            }
            // target is null when the original field held null; such messages are ignored.
            if (target != null)
                target.handleMessage(msg);
        }
    }

    /**
     * Swaps a Toast's mTN.mHandler field for a SafeHandler through reflection, on API levels 24
     * and 25 only.
     */
    public static class ToastHook {
        private static transient IpChange $ipChange;

        public static void hookToast(Toast t) {
            if (AndroidInstantRuntime.support($ipChange, "37594")) {
                $ipChange.ipc$dispatch("37594", new Object[]{t});
                return;
            }
            if (t == null) {
                return;
            }
            if (!needsHook()) return;
            try {
                // If either field is missing or cannot be accessed, the Throwable goes to
                // AssertUtil.reportFatal and the toast is shown unpatched.
                Field tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                Field handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);

                // 将 mTN.mHandler 替换为我们自己的handler
                Object tn = tnField.get(t);
                Handler originalHandler = (Handler) handlerField.get(tn);
                // SafeHandler uses Handler's no-argument constructor, so it binds to the looper of
                // the thread calling hookToast.
                handlerField.set(tn, new SafeHandler(originalHandler));
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        }

        public static boolean needsHook() {
            if (AndroidInstantRuntime.support($ipChange, "37602")) {
                return (Boolean) $ipChange.ipc$dispatch("37602", new Object[0]);
            }
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
        }
    }
}
