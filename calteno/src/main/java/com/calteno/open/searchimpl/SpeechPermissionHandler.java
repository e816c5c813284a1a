/*
 * Requests the RECORD_AUDIO permission for speech input through RxPermissions and reports the
 * outcome to a single listener. requestPermission stores the listener and starts the request. A
 * granted result goes to handleSuccess, while a refusal or a stream error goes to handleFailure. A
 * failure for which the permission can no longer be requested sets a persisted flag in the Speech
 * preferences. Once that flag is set, later failures of that kind open a guide dialog whose
 * confirm button hands the permission to a JumpManager. init builds the dialog, the count and the
 * permission list, and the constructor calls it.
 */
package com.calteno.open.searchimpl;

import android.Manifest;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.permission.JumpManager;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.permission.view.PermissionGuideFragmentDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.CollectionUtils3;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.SharedPrefsProvider;
import unnamed.StringResources15;

public class SpeechPermissionHandler {
  public static final String TAG = "SpeechPermissionHandler";
  @NonNull
  public FragmentActivity activity;
  public JumpManager jumpManager;
  public PermissionGuideFragmentDialog guideDialog;
  public int deniedCount;
  @NonNull
  public List<String> permissions;
  public OnRequestSpeechPermissionListener listener;

  public View.OnClickListener confirmClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int id = v.getId();
      // Only the confirm button id triggers the jump, so clicks from other views do nothing here.
      if (id == com.calteno.open.framework.R.id.update_dialog_confirm) {
        if (guideDialog != null) {
          guideDialog.dismissAllowingStateLoss();
        }
        List<String> disabledPermissions = new ArrayList<>(1);
        disabledPermissions.add(Manifest.permission.RECORD_AUDIO);
        // This list names only RECORD_AUDIO and does not depend on the handler's own permissions
        // list.
        jumpManager.invoke(disabledPermissions);
      }
    }
  };

  public View.OnClickListener cancelClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Cancel only closes the dialog and does not call the listener, because handleFailure
      // returned without calling it when the dialog was shown.
      if (guideDialog != null) {
        guideDialog.dismissAllowingStateLoss();
      }
    }
  };

  public SpeechPermissionHandler(@NonNull FragmentActivity activity) {
    this.activity = activity;
    init();
  }

  public final void init() {
    // Starts at 1, so the first counted failure already exceeds 1: the count goes from 1 to 2 and
    // the shouldShow flag is saved.
    deniedCount = 1;
    permissions = new ArrayList<>();
    permissions.add(Manifest.permission.RECORD_AUDIO);
    jumpManager = new JumpManager(activity);
    guideDialog = new PermissionGuideFragmentDialog();
    guideDialog.setTitle(ResHelper.getString3(StringResources15.search_speech_permission_title));
    guideDialog.setContent(ResHelper.getString3(StringResources15.search_speech_permission_content));
    guideDialog.setCancelButtonClickListener(cancelClickListener);
    guideDialog.setConfirmButtonClickListener(confirmClickListener);
  }

  public void handleFailure(@Nullable List<String> permissions) {
    // Only a failure that lists RECORD_AUDIO and for which the system shows no rationale any more is
    // counted. Every other failure goes straight to the listener.
    if (!CollectionUtils3.isCollectionEmpty(permissions)
        && permissions.contains(Manifest.permission.RECORD_AUDIO)
        && !EasyPermissions.somePermissionDenied(activity, Manifest.permission.RECORD_AUDIO)) {
      // once a denial has been recorded, show the guide to the permission settings instead
      boolean shouldShow = SharedPrefsProvider.getPreferencesByName("Speech").getBoolean("shouldShow", false);
      // The flag lives in shared preferences, so it outlives this handler instance. While it is
      // set, the dialog replaces the failure callback.
      if (shouldShow) {
        if (guideDialog != null) {
          // Removing the dialog fragment synchronously before show keeps it from being added to
          // the fragment manager twice when failures repeat.
          activity.getSupportFragmentManager().beginTransaction().remove(guideDialog).commitNowAllowingStateLoss();
          guideDialog.show(activity.getSupportFragmentManager(), "PermissionGuideDialog");
        }
        return;
      } else {
        // Example: a fresh handler has deniedCount 1. The first counted failure makes it 2, sets
        // the flag and still notifies the listener. The next counted failure finds the flag and
        // shows the dialog instead.
        deniedCount++;
        if (deniedCount > 1) {
          SharedPrefsProvider.getPreferencesByName("Speech").putBoolean("shouldShow", true);
        }
      }
    }
    if (listener != null) {
      listener.onRequestSpeechPermissionFailure();
    }
  }

  public void handleSuccess(@Nullable List<String> permissions) {
    if (listener != null) {
      listener.onRequestSpeechPermissionSuccess();
    }
  }

  public void requestPermission(@Nullable OnRequestSpeechPermissionListener listener) {
    this.listener = listener;
    // Uses the field list that holds RECORD_AUDIO. A later call replaces the listener from an
    // earlier one.
    ensurePermissions(permissions);
  }

  public final void ensurePermissions(@NonNull final List<String> permissions) {
    // Each call builds a new RxPermissions and subscription, and the result of subscribe is not
    // kept.
    RxPermissions.newInstance(activity).ensure(permissions)
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) throws Throwable {
            Logger4.debug(TAG, "ensurePermissions-result:" + aBoolean);
            if (aBoolean) {
              handleSuccess(permissions);
            } else {
              handleFailure(permissions);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Throwable {
            // An error in the permission stream is handled the same way as a refusal.
            handleFailure(permissions);
          }
        });
  }

  public interface OnRequestSpeechPermissionListener {

    void onRequestSpeechPermissionSuccess();

    void onRequestSpeechPermissionFailure();

  }
}
