/*
 * Builds and updates the RemoteViews layout of an audio playback notification. createRemoteViews
 * inflates the layout and wires the play, next, previous, close and container views to broadcast
 * PendingIntents. getRemoteViews creates it lazily and reset rebuilds it. The update methods then
 * change icons, enabled state, visibility and title on that shared remoteViews. updateAvatar loads
 * a cover bitmap through Glide into a FallbackAvatarTarget, which retries with a bundled icon if
 * the load fails. updatePlayBtn, updatePrevBtnEnable and updateTitle dereference remoteViews
 * directly, so getRemoteViews or reset must run before them.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calteno.open.audio.notification.AudioNotificationReceiver;
import com.calteno.open.audio.notification.utils.ImageLoadCallback;
import com.calteno.open.audio.notification.view.IAudioNotificationView;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.lang.ref.WeakReference;

@RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
public class AudioNotificationView implements IAudioNotificationView {
    public static final String TAG = "lw0";


    /**
     * Incremented for every PendingIntent built here, so each one gets its own request code; on a
     * fresh instance the five buttons of createRemoteViews take 10000 through 10004.
     */
    public int requestCode = 10000;
    public RemoteViews remoteViews;
    /**
     * Held weakly so the notification view does not keep the Context alive; once it is cleared,
     * getContextOrDefault falls back to AppContextHolder.
     */
    public WeakReference<Context> contextRef;

    // Lets the fallback avatar target build a request on a given view
    public static RequestBuilder buildGlideRequest(AudioNotificationView view, Object source) {
        return view.createBitmapRequest(source);
    }

    /**
     * Builds an implicit broadcast with the given action, limited to this app's package, and sets
     * it as the click action of view btnId; remoteViews must already be set, and createRemoteViews
     * assigns it before calling this.
     */
    public final void bindBroadcastButton(String broadcast, int btnId) {
        Intent intent = new Intent(broadcast);
        Context context = getContextOrDefault();

        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(btnId, pendingIntent);
    }

    public final void createRemoteViews() {
        // Each call replaces the previous RemoteViews, so earlier updates such as the title or the
        // cover are not carried over.
        remoteViews = new RemoteViews(AppContextHolder.getContext().getPackageName(), LayoutIds6.audio_notification_remoteviews);
        Logger.log(TAG, "createRemoteViews " + remoteViews.hashCode());
        bindBroadcastButton("play", ViewIds17.btn_play);
        bindBroadcastButton("next", ViewIds17.btn_next);
        bindBroadcastButton("prev", ViewIds17.btn_previous);
        bindBroadcastButton("close", ViewIds17.btn_close);
        bindBroadcastButton("background", ViewIds17.notification_container);
    }

    @NonNull
    public final Context getContextOrDefault() {
        return contextRef != null && contextRef.get() != null ? contextRef.get() : AppContextHolder.getContext();
    }


    @Override
    public PendingIntent getBackgroundPendingIntent() {
        // Unlike the button intents, this one is made explicit with setClass, so it goes to
        // AudioNotificationReceiver rather than to any receiver of the action.
        Intent intent = new Intent("background");
        Context context = getContextOrDefault();

        intent.setPackage(context.getPackageName());
        intent.setClass(context, AudioNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    @Override
    public RemoteViews getRemoteViews() {
        if (remoteViews == null) {
            createRemoteViews();
        }
        return remoteViews;
    }

    @Override
    public int getSmallIcon() {
        return DrawableResources8.notification_icon_small;
    }

    public int getCoverViewId() {
        return ViewIds17.cover;
    }

    public int getTitleViewId() {
        return ViewIds17.title;
    }

    public int getPlayButtonId() {
        return ViewIds17.btn_play;
    }

    @NonNull
    public final RequestBuilder<Bitmap> createBitmapRequest(@Nullable Object source) {
        int cornerRadius = ResHelper.getDimenAsInt(DimenResourceIds3.notification_bg_radius);
        int iconSize = ResHelper.getDimenAsInt(DimenResourceIds3.audio_notification_icon_size);
        RequestBuilder<Bitmap> builder = Glide.with(AppContextHolder.getContext()).asBitmap().load(source).override(iconSize, iconSize);
        if (cornerRadius > 0) {
            builder = builder.transform(new RoundedCorners(cornerRadius));
        }
        return builder;
    }

    /**
     * Tints the icon locally and sends it as a bitmap: the level2 colour when enabled, level4 when
     * disabled; the bitmap is built even when remoteViews is null, but then nothing is applied.
     */
    public final void setButtonState(boolean enable, @DrawableRes int normalIcon, @IdRes int buttonViewId) {
        Bitmap bitmap;
        if (enable) {
            bitmap = DrawableUtils.toBitmap(ResHelper.getColoredDrawable(normalIcon, ColorResources12.common_level2_color));
        } else {
            bitmap = DrawableUtils.toBitmap(ResHelper.getColoredDrawable(normalIcon, ColorResources12.common_level4_color));
        }
        if (remoteViews != null) {
            remoteViews.setImageViewBitmap(buttonViewId, bitmap);
            // Calls the view's own setEnabled, so the state applies to the button itself and not
            // only to its image.
            remoteViews.setBoolean(buttonViewId, "setEnabled", enable);
        }
    }

    @Override
    public void reset() {
        createRemoteViews();
    }

    @Override
    public void setContext(@NonNull Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void updateAvatar(@Nullable String avatarUrl, ImageLoadCallback callback) {
        AssertUtil.assertMainThread();
        // The same callback is passed twice. A successful load reports through the inherited
        // handler, and a failed one triggers a retry with the bundled cover icon that reports to
        // the same callback.
        createBitmapRequest(avatarUrl).into(new FallbackAvatarTarget(this, callback, callback));
    }

    @Override
    public void updateNextBtnEnable(boolean enable) {
        Logger.log(TAG, "updateNextBtnEnable, enable = " + enable);
        setButtonState(enable, DrawableResources8.icon_c_next, ViewIds17.btn_next);
    }

    @Override
    public void updatePlayBtn(boolean isPlay) {
        Logger.log(TAG, "updatePlayBtn, play = " + isPlay);
        if (isPlay) {
            remoteViews.setImageViewResource(getPlayButtonId(), DrawableResources8.icon_c_pause);
        } else {
            remoteViews.setImageViewResource(getPlayButtonId(), DrawableResources8.icon_c_play);
        }
    }

    @Override
    public void updatePrevBtnEnable(@Nullable Boolean enable) {
        Logger.log(TAG, "updatePrevBtnEnable, enable = " + enable);
        // null hides the previous button altogether; true or false shows it and enables or greys
        // it, so false gives a visible, disabled button.
        if (enable == null) {
            remoteViews.setViewVisibility(ViewIds17.btn_previous, View.GONE);
        } else {
            remoteViews.setViewVisibility(ViewIds17.btn_previous, View.VISIBLE);
            setButtonState(enable, DrawableResources8.icon_c_prev, ViewIds17.btn_previous);
        }
    }

    @Override
    public void updateTitle(String title) {
        Logger.log(TAG, "updateTitle " + title);
        remoteViews.setTextViewText(getTitleViewId(), title);
    }

    @Override
    public void updateSubTitle(String title) {

    }

    /**
     * An inner class so it can write into the enclosing view's remoteViews. A loaded bitmap goes
     * into the cover view and then to the callback, and each step is skipped when its target is
     * null.
     */
    public class AvatarLoadTarget extends SimpleTarget<Bitmap> {
        @Nullable
        public final ImageLoadCallback callback;

        public AvatarLoadTarget(ImageLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            Logger.log(TAG, "loadAvatar, onLoadFailed");
            if (callback != null) {
                callback.onError();
            }
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Logger.log(TAG, "loadAvatar, onResourceReady");
            if (remoteViews != null) {
                remoteViews.setImageViewBitmap(getCoverViewId(), resource);
            }
            if (callback != null) {
                callback.onLoaded(resource);
            }
        }
    }
}
