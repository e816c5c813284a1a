/*
 * A fragment used like a dialog: it lives in the parent fragment manager and closes by removing
 * itself in a transaction. By default it registers a back-press callback tied to its view
 * lifecycle, so pressing back dismisses it while its view exists. A dismissed flag, reset on
 * attach and set on detach or dismiss, keeps the removal from being committed more than once.
 */
package com.calteno.open.framework.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import unnamed.Logger;

public class EmbeddedDialogFragment extends BaseFragment {
  private static final String TAG = "EmbeddedDialogFragment";

  /**
   * When false, back presses are left to the host and the fragment closes only through dismiss.
   */
  private final boolean mHandleBackPressed;

  private boolean mDismissed;

  @NonNull
  private final OnBackPressedCallback mOnBackPressedCallback = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
      onBackPressed();
    }
  };

  public EmbeddedDialogFragment() {
    this(true);
  }

  public EmbeddedDialogFragment(boolean handleBackPressed) {
    mHandleBackPressed = handleBackPressed;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    mDismissed = false;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (mHandleBackPressed) {
      addOnBackPressedCallback();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mDismissed = true;
  }

  private void addOnBackPressedCallback() {
    ComponentActivity activity = getActivity();
    if (activity != null) {
      // Bound to the view lifecycle owner, so the callback is removed when the view is destroyed.
      activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), mOnBackPressedCallback);
    }
  }

  public void onBackPressed() {
    Logger.debug(TAG, "onBackPressed...");
    dismiss();
  }

  public void dismiss() {
    // 0 for both means no custom animations.
    dismiss(0, 0);
  }

  public void dismiss(@AnimRes @AnimatorRes int enter, @AnimRes @AnimatorRes int exit) {
    try {
      if (mDismissed) {
        return;
      }
      mDismissed = true;

      FragmentTransaction ts = getParentFragmentManager()
          .beginTransaction()
          .setCustomAnimations(enter, exit);
      ts.remove(this);
      // Allows state loss, so dismissing after the host has saved its state does not throw.
      ts.commitAllowingStateLoss();

    } catch (Exception ex) {
      // Failures, such as having no parent fragment manager, are logged instead of thrown.
      Logger.error(TAG, ex);
    }
  }
}
