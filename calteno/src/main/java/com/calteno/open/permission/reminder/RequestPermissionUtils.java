/*
 * Static helpers that decide when to remind the user about notification and location permissions,
 * show the reminder dialog, and record request counts, times and flags through StorageUtils.
 * getPermissionTypesToRequest runs shouldRemindNotification, which chooses between the
 * manual-close rule (shouldRequestAgain) and the refusal rule (shouldRequestAfterRefusal) by way
 * of isManuallyClosed. requestPermission then shows the dialog and updates the counters that those
 * rules read later. updatePermissionStates stores the current enabled state and resets the
 * counters for any granted permission. isManuallyClosed compares that stored state with the live
 * state, so the stored state must be refreshed only after the checks have run.
 */
package com.calteno.open.permission.reminder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopupStateListener;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.widget.pickerview.picker.listener.OnDismissListener;
import com.calteno.open.permission.NavigationUtils;
import com.calteno.open.permission.NotificationUtils;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationModuleService;
import com.calteno.open.service.module.services.poplayer.IBizPopLayerService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AppContextHolder3;
import unnamed.ResHelper;
import unnamed.ServiceManager2;
import unnamed.TopActivityTracker;
import unnamed.TrackerLogger2;

/**
 * 权限弹窗工具类
 *
 **/
public class RequestPermissionUtils {
  /**
   * Both fine and coarse location are listed, and isLocationPermissionGranted needs every entry
   * granted, so holding only coarse counts as not granted.
   */
  public static List<String> locationPermissions = new ArrayList<>();

  static {
    locationPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
    locationPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  private RequestPermissionUtils() {
    // forbid instantiation
  }

  /**
   * Same as ensureLocationPermission; used as the confirm action of the first-time location
   * dialog.
   */
  public static void requestLocationPermission(FragmentActivity activity) {
    ensureLocationPermission(activity);
  }

  /**
   * 判断是不是手动关闭了权限
   */
  public static boolean isManuallyClosed(@PermissionType int type) {
    // Returns true when the sticky manual-close flag is set. It also returns true when the last
    // recorded state was enabled but the permission is now off; in that case it sets the flag and
    // zeroes the request count as a side effect. Other types always return false.
    switch (type) {
      case PermissionType.LOCATION:
        if (StorageUtils.isCloseLocationManually()) return true;
        if (StorageUtils.isLastTimeLocationEnabled() && !isLocationPermissionGranted()) {
          // last opened,but is closed currently, manually close
          StorageUtils.setCloseLocationManually(true);
          // A count of zero makes shouldRequestAgain return true on its first check, so a manual
          // close triggers a reminder right away.
          StorageUtils.setLocationRequestTimes(0);
          return true;
        }
        break;
      case PermissionType.NOTIFICATION:
        if(StorageUtils.isCloseNotificationManually()) return true;
        if (StorageUtils.isLastTimeNotificationEnabled() && !NotificationUtils.isNotificationEnabled(
            AppContextHolder3.getContext())) {
          // last opened,but is closed currently, manually close
          StorageUtils.setCloseNotificationManually(true);
          StorageUtils.setNotificationRequestTimes(0);
          return true;
        }
        break;
      default:
        break;
    }
    return false;
  }

  /**
   * 获取需要提醒的权限类型，同时刷新记录的权限状态.
   */
  public static LinkedList<Integer> getPermissionTypesToRequest() {
    LinkedList<Integer> tmp = new LinkedList<>();
    // Only the notification type is ever queued here; the location check below it runs only to
    // refresh the stored manual-close flags.
    if (shouldRemindNotification()) {
      tmp.add(PermissionType.NOTIFICATION);
      // refresh the manually closed state of location
      isManuallyClosed(PermissionType.LOCATION);
    }
    // Must run after the checks above, because isManuallyClosed reads the last-enabled flags that
    // this call overwrites; running it first would hide a manual close.
    updatePermissionStates();
    return tmp;
  }

  /**
   * Each entry is checked against the app context, and the loop returns false on the first missing
   * permission.
   */
  public static boolean isLocationPermissionGranted() {
    for (String permission : locationPermissions) {
      if (!EasyPermissions.hasPermissions(AppContextHolder3.getContext(), permission)) {
        return false;
      }
    }
    return true;
  }


  /**
   * 第一次申请后市区权限，重新询问第一次请求的条件：
   * <p>
   * 1.用户手动关闭通知权限或者定位权限，在30天之后重新请求.
   */
  public static boolean shouldRequestAgain(@PermissionType int type) {
    // Reached only for a manually closed permission; a count of zero means the close was just
    // detected or the counters were reset, so the reminder is allowed at once.
    int times = 0;
    if (type == PermissionType.LOCATION) {
      times = StorageUtils.getLocationRequestTimes();
    } else if (type == PermissionType.NOTIFICATION) {
      times = StorageUtils.getNotificationRequestTimes();
    }
    if (times == 0) {
      TrackerLogger2.info("Notification", "request").message(
          "close notification permission manually,just now ,request again").log();
      return true;
    }

    long last = 0;
    if (type == PermissionType.LOCATION) {
      last = StorageUtils.getLastRequestLocationTime();
    } else if (type == PermissionType.NOTIFICATION) {
      last = StorageUtils.getLastRequestNotificationTime();
    }
    // Otherwise the reminder waits for the 30-day window. For example, if the last request was on
    // day 0, a check on day 29 returns false and a check on day 30 returns true.
    if (TimeUtils.getDiffDays(last, System.currentTimeMillis()) >= 30) {
      TrackerLogger2.info("Notification", "request").message(
          "close notification permission manually, after 30 day,request again").log();
      return true;
    }

    return false;
  }

  /**
   * 第一次申请后市区权限，重新询问的条件：
   * <p>
   * 2. 如果拒绝申请 第一次拒绝后 7天申请 第2次拒绝后 8天申请
   *
   * @param type {@link PermissionType}
   */
  public static boolean shouldRequestAfterRefusal(int type) {
    // Refusal back-off keyed on how many times the dialog has been shown: after 1 request it waits
    // 7 days, after 2 requests it waits 8 days. For example, one request 6 days ago returns false
    // and one 7 days ago returns true. A count of 0, a count of 3 or more, or any other type
    // returns false.
    long lastRequestTime = 0;
    int requestTimes = 0;
    int diffDays = 0;

    if (type == PermissionType.LOCATION) {
      lastRequestTime = StorageUtils.getLastRequestLocationTime();
      requestTimes = StorageUtils.getLocationRequestTimes();
      diffDays = TimeUtils.getDiffDays(lastRequestTime, System.currentTimeMillis());
    } else if (type == PermissionType.NOTIFICATION) {
      lastRequestTime = StorageUtils.getLastRequestNotificationTime();
      requestTimes = StorageUtils.getNotificationRequestTimes();
      diffDays = TimeUtils.getDiffDays(lastRequestTime, System.currentTimeMillis());
    }

    if (requestTimes == 1) {
      if (diffDays >= 7) {
        TrackerLogger2.info("Notification", "request").message(
            "refuse notification permission, after 7 day,request again").log();
        return true;
      }
    } else if (requestTimes == 2) {
      if (diffDays >= 8) {
        TrackerLogger2.info("Notification", "request").message(
            "refuse notification permission, after 8 day,request again").log();
        return true;
      }
    }
    return false;
  }

  /**
   * 是否需要提醒开启通知权限
   */
  public static boolean shouldRemindNotification() {
    // Checks run in a fixed order: user opt-out, already enabled, first launch, then the
    // manual-close or refusal rule. The first check that matches decides the result.
    if (StorageUtils.isNotRemindNotificationAgain()) {
      TrackerLogger2.info("Notification", "request").message(
          "not allow remind notification permission").log();
      return false;
    }

    if (NotificationUtils.isNotificationEnabled(AppContextHolder3.getContext())) {
      TrackerLogger2.info("Notification", "request").message(
          "already had notification permission").log();
      return false;
    }

    // first launch
    if (StorageUtils.isFirstTimeLaunch()) {
      // The first launch reminds without looking at the counters; PermissionReminder clears this
      // flag after its queue has been built.
      TrackerLogger2.info("Notification", "request").message(
          "first launch without notification permission").log();
      return true;
    }

    // not first launch
    if (isManuallyClosed(PermissionType.NOTIFICATION)) {
      // isManuallyClosed may have just set the flag and zeroed the count, which shouldRequestAgain
      // then reads.
      TrackerLogger2.info("Notification", "request").message(
          "close notification permission manually").log();
      // manual close , shouldRequestAgain
      return shouldRequestAgain(PermissionType.NOTIFICATION);
    } else {
      // manual select refuse or manual not select, shouldRequestAfterRefusal
      return shouldRequestAfterRefusal(PermissionType.NOTIFICATION);
    }
  }


  @SuppressLint("CheckResult")
  public static void ensureLocationPermission(final FragmentActivity activity) {
    // ensure emits one granted result for the whole list. A grant resets the location counters and
    // forces a new location fix. A denial shows the settings dialog only when the previous result
    // was also a permanent denial. For example, after the first permanent denial the stored flag
    // is false, so no dialog appears and the flag becomes true; the next permanent denial shows
    // the dialog.
    RxPermissions.newInstance(activity).ensure(locationPermissions)
        .subscribe(granted -> {
          if (granted) {
            resetRequestState(PermissionType.LOCATION);
            ILocationModuleService locationModuleService = ServiceManager.INSTANCE.getService(ILocationModuleService.class);
            if (locationModuleService != null) {
              locationModuleService.forceReLocation(TopActivityTracker.getCurrentActivity());
            }
          } else {
            boolean permanentlyDenied = RxPermissions.somePermissionPermanentlyDenied(activity,
                locationPermissions);
            if (permanentlyDenied) {
              if (StorageUtils.isLastLocationPermanentlyDenied()) {
                showDialog(activity, PermissionType.LOCATION,
                    new DefaultDialogBtnClickListener(PermissionType.LOCATION));
              }
            }
            // The flag is written after it is read above, so it always holds the result of the
            // previous attempt.
            StorageUtils.setLastLocationPermanentlyDenied(permanentlyDenied);
          }
          // The live state is recorded after either outcome, and after an error below, so
          // isManuallyClosed can detect a later revocation.
          StorageUtils.setLastTimeLocationEnabled(isLocationPermissionGranted());
        }, throwable -> {
          StorageUtils.setLastTimeLocationEnabled(isLocationPermissionGranted());
        });
  }


  /**
   * 对于要申请权限对应的事件，如果用户同意了，那么这个流程结束后需要对相应条件进行重置
   */
  public static void resetRequestState(@PermissionType int type) {
    // Clears the opt-out flag, the counter and the manual-close flag so that a later revocation
    // starts the rules from the beginning; location also clears its permanent-denial flag. Any
    // other type is a no-op.
    if (type == PermissionType.NOTIFICATION) {
      StorageUtils.setNotRemindNotificationAgain(false);
      StorageUtils.setNotificationRequestTimes(0);
      StorageUtils.setCloseNotificationManually(false);
    } else if (type == PermissionType.LOCATION) {
      StorageUtils.setNotRemindLocationAgain(false);
      StorageUtils.setLocationRequestTimes(0);
      StorageUtils.setCloseLocationManually(false);
      StorageUtils.setLastLocationPermanentlyDenied(false);
    }
  }

  /**
   * 跳转到系统设置
   */
  public static void openSettings(@PermissionType int type) {
    // Uses the application context rather than the activity; types other than location and
    // notification do nothing.
    if (type == PermissionType.LOCATION) {
      NavigationUtils.gotoLocationSettings(AppContextHolder3.getContext());
    } else if (type == PermissionType.NOTIFICATION) {
      NotificationUtils.gotoNotificationSettings(AppContextHolder3.getContext());
    }
  }

  public static void showCustomDialog(@NonNull FragmentActivity activity,
                                      @NonNull OnBindViewListener middleLayer, @Nullable OnDialogBtnClickListener listener,
                                      @Nullable OnDismissListener dismissListener) {
    // The one-element array lets the popup state listener, created before the dialog exists, refer
    // to the dialog that is stored into the array afterward.
    DialogFragment[] commonDialogFragments = new DialogFragment[1];
    PopupStateListener popupStateListener = ServiceManager.INSTANCE.getServiceOrProxy(
            IBizPopLayerService.class)
        .createPopupStateListener4DialogShowAndHide(commonDialogFragments);
    commonDialogFragments[0] = new CommonDialogFragment.Builder(
        activity.getSupportFragmentManager())
        .setDimAmount(0.4f)
        .setCancelableOutside(false)
        .setDimAmountWithContext(activity, 0.75f)
        .setDismissOnWindowResize()
        .setLayoutRes(R.layout.layout_top_image_dialog)
        .setGravity(R.style.permission_reminder_dialog_theme)
        .setOnBindViewListener(middleLayer)
        .setOnViewClickListener((position, view, fragment) -> {
          // Only confirm_button and dialog_cancel are registered, so any click that is not confirm
          // is treated as cancel. The dialog is dismissed after each click, even when the listener
          // is null.
          if (listener != null) {
            if (R.id.confirm_button == view.getId()) {
              listener.onConfirmClick();
            } else {
              listener.onCancelClick();
            }
          }
          fragment.dismiss();
        }, R.id.confirm_button, R.id.dialog_cancel)
        .setOnShowListener(dialog -> {
          // The popup listener is added on show and removed on dismiss, so it stays registered
          // only while the dialog is visible.
          ServiceManager2.getService(IPopupService.class).addStateListener(popupStateListener);
        })
        .setOnDismissListener(dialog -> {
          // The dismiss listener is called after the popup listener has been removed.
          ServiceManager2.getService(IPopupService.class).removeStateListener(popupStateListener);
          if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
          }
        })
        .build()
        .show();
  }

  /**
   * Stores the current enabled state of both permissions. A granted permission also has its
   * counters reset, so if it is turned off later isManuallyClosed reports it as manually closed.
   */
  public static void updatePermissionStates() {
    boolean nowNotificationEnabled = NotificationUtils.isNotificationEnabled(
        AppContextHolder3.getContext());
    StorageUtils.setLastTimeNotificationEnabled(nowNotificationEnabled);
    if (nowNotificationEnabled) {
      resetRequestState(PermissionType.NOTIFICATION);
    }

    boolean nowLocationEnabled = isLocationPermissionGranted();
    StorageUtils.setLastTimeLocationEnabled(nowLocationEnabled);
    if (nowLocationEnabled) {
      resetRequestState(PermissionType.LOCATION);
    }
  }

  /**
   * The counters are updated as soon as the dialog is shown, not when the user picks a button, so
   * dismissing the dialog still counts as a request.
   */
  public static void requestPermission(@NonNull FragmentActivity activity, @PermissionType int item) {
    if (item == PermissionType.NOTIFICATION) {
      showDialog(activity, PermissionType.NOTIFICATION,
          new DefaultDialogBtnClickListener(PermissionType.NOTIFICATION));
      StorageUtils.setLastRequestNotificationTime(System.currentTimeMillis());
      // For example, counts go 1, 2, 3; the third notification request makes the count exceed 2
      // and sets the opt-out flag, so later reminders stop.
      int requestTimes = StorageUtils.getNotificationRequestTimes() + 1;
      StorageUtils.setNotificationRequestTimes(requestTimes);
      if (requestTimes > 2) {
        // request more than 2 times, not remind again
        StorageUtils.setNotRemindNotificationAgain(true);
      }
    } else if (item == PermissionType.LOCATION) {
      // Read once before the dialog, so the confirm action and the limit below both follow the
      // same branch.
      boolean isCloseLocationManually = StorageUtils.isCloseLocationManually();
      if (isCloseLocationManually) {
        showDialog(activity, PermissionType.LOCATION,
            new DefaultDialogBtnClickListener(PermissionType.LOCATION));
      } else {
        showDialog(activity, PermissionType.LOCATION, new OnDialogBtnClickListener() {
          @Override
          public void onConfirmClick() {
            requestLocationPermission(activity);
          }

          @Override
          public void onCancelClick() {

          }
        });
      }

      // The time and count are stamped after the dialog is shown, matching the notification
      // branch.
      int requestTimes = StorageUtils.getLocationRequestTimes() + 1;
      StorageUtils.setLastRequestLocationTime(System.currentTimeMillis());
      StorageUtils.setLocationRequestTimes(requestTimes);
      // A manually closed location gets 2 reminders that lead to settings; otherwise it gets 3
      // reminders that lead to the runtime request. For example, when not manually closed, the
      // third call sets the opt-out flag.
      if (isCloseLocationManually) {
        if (requestTimes >= 2) {
          StorageUtils.setNotRemindLocationAgain(true);
        }
      } else {
        if (requestTimes >= 3) {
          StorageUtils.setNotRemindLocationAgain(true);
        }
      }
    }
  }

  public static void showDialog(@NonNull final FragmentActivity activity,
                                @PermissionType final int permissionType, @Nullable OnDialogBtnClickListener listener) {
    showDialog(activity, permissionType, listener, null);
  }

  public static void showDialog(@NonNull final FragmentActivity activity,
                                @PermissionType final int permissionType, @Nullable OnDialogBtnClickListener listener,
                                @Nullable OnDismissListener dismissListener) {
    // LOCATION and NOTIFICATION each pick their own icon, title, description and button text; any
    // other type goes to AssertUtil.fail.
    int resIcon = 0, titleRes = 0, contentRes = 0, btnRes = 0;
    if (permissionType == PermissionType.LOCATION) {
      resIcon = R.drawable.img_toast_location;
      titleRes = R.string.permission_reminder_location_titlename;
      contentRes = R.string.permission_reminder_location_desc;
      btnRes = R.string.permission_reminder_location_okbtnname;
    } else if (permissionType == PermissionType.NOTIFICATION) {
      resIcon = R.drawable.img_toast_notice;
      titleRes = R.string.permission_reminder_notification_titlename;
      contentRes = R.string.permission_reminder_notification_desc;
      btnRes = R.string.permission_reminder_notification_okbtnname;
    } else {
      AssertUtil.fail("permissionType is not support: " + permissionType);
    }
    // Final copies are needed because lambdas may only capture effectively final locals, and the
    // variables above are reassigned.
    final int finalIconRes = resIcon;
    final int finalTitleRes = titleRes;
    final int finalDescRes = contentRes;
    final int finalOkRes = btnRes;
    showCustomDialog(activity, holder -> {
      holder.rootView.setBackgroundColor(ResHelper.getColor(R.color.common_bg_base_color));
      ImageView iconView = (ImageView) holder.findView(R.id.icon);
      iconView.setImageResource(finalIconRes);
      // The dialog_cancel view is an ImageView made visible here; it is the cancel click target
      // registered in showCustomDialog.
      ImageView topImage = (ImageView) holder.findView(R.id.dialog_cancel);
      topImage.setVisibility(View.VISIBLE);
      TextView titleView = (TextView) holder.findView(R.id.title_text);
      titleView.setText(finalTitleRes);
      TextView contentView = (TextView) holder.findView(R.id.content_text);
      contentView.setText(finalDescRes);
      TextView button = (TextView) holder.findView(R.id.confirm_button);
      button.setText(finalOkRes);
    }, listener, dismissListener);
  }

  /**
   * Button contract for showCustomDialog: confirm is the confirm_button, and cancel is every other
   * registered click target.
   */
  public interface OnDialogBtnClickListener {
    void onConfirmClick();

    void onCancelClick();
  }

  /**
   * Confirm opens the system settings page for the stored type; cancel does nothing.
   */
  public static class DefaultDialogBtnClickListener implements OnDialogBtnClickListener {
    public int permissionType;

    public DefaultDialogBtnClickListener(int permissionType) {
      this.permissionType = permissionType;
    }


    @Override
    public void onConfirmClick() {
      openSettings(permissionType);
    }

    @Override
    public void onCancelClick() {
    }
  }


  /**
   * Guards against double delivery: only the first of a confirm click, cancel click or dismiss
   * reaches the subclass, and a dismiss without a click counts as cancel. To get this, pass one
   * instance as both the button listener and the dismiss listener.
   */
  public abstract static class DialogCallback
      implements OnDialogBtnClickListener, OnDismissListener {
    /**
     * Never reset in this class, so an instance handles a single dialog.
     */
    public boolean handled;

    public abstract void onConfirm();

    public abstract void onCancel();

    @Override
    public final void onConfirmClick() {
      if (!handled) {
        handled = true;
        onConfirm();
      }
    }

    @Override
    public final void onCancelClick() {
      if (!handled) {
        handled = true;
        onCancel();
      }
    }

    @Override
    public final void onDismiss(Object dialogInterface) {
      if (!handled) {
        handled = true;
        onCancel();
      }
    }
  }
}
