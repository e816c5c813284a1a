/*
 * Runs the shared authorization flow for login plugins. authorize stores the listener, reports a
 * start event and validates the environment. It then makes sure the required permissions are
 * granted, asking through a permissions processor when some are missing, and hands off to the
 * subclass's authorizeImpl. Subclasses report outcomes through the notify methods. mAuthCallback
 * is the only state shared across these steps, and clean() nulls it so later events are dropped.
 */
package com.calteno.open.authshareframework.auth.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.auth.AuthFrameworkService;
import com.calteno.open.authshareframework.auth.data.AuthResultInfo;
import com.calteno.open.authshareframework.exception.PermissionDeniedException;
import com.calteno.open.authshareframework.exception.RegisterAppException;
import com.calteno.open.authshareframework.processor.IRequestPermissionsProcessor;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ThreadManager;

public abstract class BaseAuthPlugin implements IAuthPlugin {

    /**
     * Not set in this class; a subclass may build it lazily and cache it here.
     */
    public PluginInfo mPluginInfo;
    /**
     * Replaced on every authorize call, so only the latest caller's listener gets events; while it
     * is null every notify method returns without doing anything.
     */
    public IAuthListener mAuthCallback;

    @Override
    public void authorize(@NonNull final Activity activity, @Nullable IAuthListener callback) {
        mAuthCallback = callback;
        // The start event goes out before any check, so with a listener set every failure below is
        // preceded by onAuthStart.
        notifyAuthStart();

        // authorizeImpl and the permission re-check receive the application context, not the
        // activity.
        final Context context = activity.getApplicationContext();
        try {
            checkEnvironment(activity);
        } catch (Exception e) {
            // Any exception from checkEnvironment ends the flow as a failure event rather than
            // propagating to the caller.
            notifyAuthFailure(e);
            return;
        }
        final String[] permissions = getMissingPermissions(context);
        // Null means no permissions are required, and an empty array means all are already
        // granted; both cases go straight to authorizeImpl.
        if (permissions == null || permissions.length == 0) {
            authorizeImpl(context);
        } else {
            IRequestPermissionsProcessor processor = AuthFrameworkService.getInstance().ensureRequestPermissionsProcessor(activity);
            // Requesting permissions needs a FragmentActivity and a processor; without either, the
            // attempt fails with PermissionDeniedException.
            if (!(activity instanceof FragmentActivity) || processor == null) {
                notifyAuthFailure(new PermissionDeniedException());
                return;
            }
            processor.requestPermissions(new IRequestPermissionsProcessor.IRequestPermissionsListener() {
                @Override
                public void onRequestPermissionFinish() {
                    // Re-checks the whole missing set after the request, so granting only some of
                    // the permissions still ends in failure.
                    if (EasyPermissions.hasPermissions(context, permissions)) {
                        authorizeImpl(context);
                    } else {
                        notifyAuthFailure(new PermissionDeniedException());
                    }
                }
            }, permissions);
        }
    }

    /**
     * Returns null when no permissions are required, and otherwise the not-yet-granted subset in
     * required order; e.g. with the default list [INTERNET] already granted, the result is an
     * empty array.
     */
    public final String[] getMissingPermissions(Context context) {
        List<String> requiredList = getRequiredPermissions();
        if (requiredList == null || requiredList.size() == 0) {
            return null;
        }
        List<String> ret = new ArrayList<>();
        for (String item : requiredList) {
            if (!EasyPermissions.hasPermissions(context, item)) {
                ret.add(item);
            }
        }
        return ret.toArray(new String[0]);
    }

    public abstract void authorizeImpl(Context context);

    /**
     * The checks run in order and the first failure stops the rest: the null check, then
     * initializeApi must return true or RegisterAppException is thrown, then the subclass hook.
     */
    public final void checkEnvironment(Activity activity) throws Exception {
        if (activity == null) {
            throw new IllegalArgumentException("Activity is null");
        }
        if (!initializeApi(activity)) {
            throw new RegisterAppException();
        }
        checkCustomCriteriaBeforeAuth(activity);
    }

    /**
     * Hook for subclass checks; an exception thrown here is reported by authorize as a failure.
     * The default accepts everything.
     */
    public void checkCustomCriteriaBeforeAuth(Context context) throws Exception {

    }

    @Override
    public void clean() {
        mAuthCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The default list holds only INTERNET; returning null or an empty list from an override skips
     * the permission step.
     */
    public List<String> getRequiredPermissions() {
        List<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.INTERNET);
        return requiredPermissions;
    }

    public void notifyAuthStart() {
        if (mAuthCallback == null) {
            return;
        }
        // Same pattern in all four notify methods: a direct call on the main thread, otherwise a
        // posted runnable that re-reads mAuthCallback when it runs, so a clean() in between drops
        // the event.
        if (ThreadManager.isMainThread()) {
            mAuthCallback.onAuthStart();
        } else {
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    IAuthListener listener = mAuthCallback;
                    if (listener != null) {
                        listener.onAuthStart();
                    }
                }
            });
        }
    }

    public void notifyAuthCancel() {
        if (mAuthCallback == null) {
            return;
        }
        if (ThreadManager.isMainThread()) {
            mAuthCallback.onAuthCancel();
        } else {
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    IAuthListener listener = mAuthCallback;
                    if (listener != null) {
                        listener.onAuthCancel();
                    }
                }
            });
        }
    }

    public void notifyAuthFailure(final Exception exception) {
        if (mAuthCallback == null) {
            return;
        }
        if (ThreadManager.isMainThread()) {
            mAuthCallback.onAuthFailure(exception);
        } else {
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    IAuthListener listener = mAuthCallback;
                    if (listener != null) {
                        listener.onAuthFailure(exception);
                    }
                }
            });
        }
    }

    public void notifyAuthSuccess(final AuthResultInfo result) {
        if (mAuthCallback == null) {
            return;
        }
        if (ThreadManager.isMainThread()) {
            mAuthCallback.onAuthSuccess(result);
        } else {
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    IAuthListener listener = mAuthCallback;
                    if (listener != null) {
                        listener.onAuthSuccess(result);
                    }
                }
            });
        }
    }
}
