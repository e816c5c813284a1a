/*
 * Home alert service, registered through AutoService, that shows one permission reminder dialog
 * per processing step. The constructor builds the queue of permission types from
 * RequestPermissionUtils while the first-launch flag is still set. The first needProcess call then
 * clears the first-launch or second-launch flag once, and every call reports whether the queue
 * still holds types. Each process call polls the head type and passes it to
 * RequestPermissionUtils.requestPermission.
 */
package com.calteno.open.permission.reminder;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.home.IHomeAlertService;

import java.util.LinkedList;

import unnamed.CollectionUtils3;

@AutoService(IHomeAlertService.class)
public class PermissionReminder implements IHomeAlertService {

  @PermissionType public int mItem = PermissionType.NONE;
  public boolean init = false;
  public LinkedList<Integer> mItems;

  public static PermissionReminder getInstance() {
    return SingletonHolder.get();
  }

  public PermissionReminder() {
    mItems = RequestPermissionUtils.getPermissionTypesToRequest();
  }

  @Override
  public boolean needProcess() {
    if (!init) {
      if (StorageUtils.isFirstTimeLaunch()) {
        StorageUtils.setFirstTimeLaunch(false);
      } else if (StorageUtils.isSecondTimeLaunch()){
        StorageUtils.setSecondTimeLaunch(false);
      }
      init = true;
    }
    return !CollectionUtils3.isCollectionEmpty(mItems);
  }

  @Override
  public void process(@NonNull AppCompatActivity activity) {
    if (CollectionUtils3.isCollectionEmpty(mItems)) return;

    // Polling removes the type, so each queued reminder is shown at most once per instance.
    mItem = mItems.poll();
    RequestPermissionUtils.requestPermission(activity, mItem);
  }

  @Override
  public int priority() {
    return 2;
  }

  public static class SingletonHolder {
    public static final PermissionReminder instance = new PermissionReminder();

    private SingletonHolder() {}

    public static PermissionReminder get() {
      return instance;
    }
  }
}
