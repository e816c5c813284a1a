/*
 * Ties a PresidentOverlayController's container animation to the host's lifecycle, forwarding each
 * of the six lifecycle callbacks to LifecycleDispatch before any cancel step.
 */
package com.calteno.open.feedsimpl.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.LifecycleDispatch;
import unnamed.PresidentOverlayController;

/**
 * Cancels the overlay animation when the host is destroyed or finishing.
 */
public class PresidentOverlayLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Controller whose container's view animation is cancelled, reached through
     * PresidentOverlayController.getContainer.
     */
    public final PresidentOverlayController overlay;
    /**
     * Checked on pause so a finishing activity stops the animation before destroy arrives.
     */
    public final FragmentActivity fragmentActivity;

    public PresidentOverlayLifecycleObserver(PresidentOverlayController overlay, FragmentActivity fragmentActivity) {
        this.overlay = overlay;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dispatch runs first, then the container's running animation is cancelled so it does not
        // keep running after the host is gone.
        LifecycleDispatch.dispatchDestroy(this, owner);
        PresidentOverlayController.getContainer(overlay).animate().cancel();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchPause(this, owner);
        // A pause that is not part of finishing leaves the animation running, so it continues
        // after a resume.
        if (fragmentActivity.isFinishing()) {
            PresidentOverlayController.getContainer(overlay).animate().cancel();
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchCreate(this, owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchResume(this, owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchStart(this, owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchStop(this, owner);
    }
}
