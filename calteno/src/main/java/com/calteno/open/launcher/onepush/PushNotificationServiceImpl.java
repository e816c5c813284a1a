/*
 * Answers notification questions as an INotificationService. An activity counts as the
 * notification delegate only when its name equals ThirdPushPopupActivity's class name, so a null
 * name never matches. Whether to set a coloured small icon is decided by PushManagerHelper.
 */
package com.calteno.open.launcher.onepush;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.onepush.aliyun.ThirdPushPopupActivity;
import com.calteno.open.service.module.services.notification.INotificationService;

import unnamed.PushManagerHelper;

@AutoService(INotificationService.class)
public class PushNotificationServiceImpl implements INotificationService {

    @Override
    public boolean isNotificationDelegateActivity(@Nullable String activityName) {
        return TextUtils.equals(ThirdPushPopupActivity.class.getName(), activityName);
    }

    @Override
    public boolean isSetNotificationColoredSmallIcon() {
        return PushManagerHelper.useColoredSmallIcon();
    }
}
