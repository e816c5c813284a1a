/*
 * Notification helpers: one checks a class name against the delegate activity, the other says
 * whether a colored small icon is set.
 */
package com.calteno.open.service.module.services.notification;

import androidx.annotation.Nullable;

public interface INotificationService {

    String NOTIFICATION_CHANNEL_ID = "channel_normal_push";

    boolean isNotificationDelegateActivity(@Nullable String className);

    boolean isSetNotificationColoredSmallIcon();
}
