/*
 * Contract for a notification's view layer: implementations supply the RemoteViews, small icon and
 * background PendingIntent, and take updates to the playback buttons, text and avatar image.
 */
package com.calteno.open.audio.notification.view;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.calteno.open.audio.notification.utils.ImageLoadCallback;

public interface IAudioNotificationView {
    void setContext(Context context);

    @DrawableRes int getSmallIcon();

    void updateNextBtnEnable(boolean b);

    /**
     * Takes a nullable Boolean, unlike the next-button method, so implementations must handle
     * null.
     */
    void updatePrevBtnEnable(@Nullable Boolean b);

    void updatePlayBtn(boolean b);

    void updateTitle(String title);

    void updateSubTitle(String content);

    void updateAvatar(@Nullable String url, ImageLoadCallback callback);

    PendingIntent getBackgroundPendingIntent();

    RemoteViews getRemoteViews();

    void reset();
}
