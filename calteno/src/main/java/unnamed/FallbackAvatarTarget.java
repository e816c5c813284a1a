/*
 * A Glide target for the notification cover that retries once with a bundled cover icon if the
 * first load fails. A successful first load goes through the inherited handler to parentCallback.
 * The retry uses a plain AvatarLoadTarget reporting to pendingCallback, so at most two loads
 * happen.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.calteno.open.audio.notification.utils.ImageLoadCallback;

public class FallbackAvatarTarget extends AudioNotificationView.AvatarLoadTarget{

    private final AudioNotificationView owner;
    private final ImageLoadCallback pendingCallback;

    public FallbackAvatarTarget(AudioNotificationView owner, ImageLoadCallback parentCallback, ImageLoadCallback pendingCallback) {
        // AvatarLoadTarget is an inner class, so its constructor must be bound to an
        // AudioNotificationView instance.
        owner.super(parentCallback);
        this.owner = owner;
        this.pendingCallback = pendingCallback;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        Logger.log(AudioNotificationView.TAG, "loadAvatar, onLoadFailed. Load errorRes");
        AudioNotificationView.buildGlideRequest(owner, DrawableResources8.notification_icon_cover)
                .into(owner.new AvatarLoadTarget(pendingCallback));
    }
}
