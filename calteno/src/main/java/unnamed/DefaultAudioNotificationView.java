/*
 * Builds and updates the RemoteViews layout for an audio playback notification. setContext must
 * come first, because every PendingIntent and the RemoteViews itself use the context's package
 * name. getRemoteViews then creates the views lazily, and reset rebuilds them from scratch,
 * dropping earlier title, subtitle and cover changes. The update methods write straight into the
 * current remoteViews, so getRemoteViews or reset must have run before them. Subclasses can swap
 * the view ids through the non-final id getters, while the wiring in the final initRemoteViews
 * stays fixed.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.calteno.open.audio.notification.AudioNotificationReceiver;
import com.calteno.open.audio.notification.utils.ImageLoadCallback;
import com.calteno.open.audio.notification.view.IAudioNotificationView;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class DefaultAudioNotificationView implements IAudioNotificationView{

    public Context context;
    public RemoteViews remoteViews;
    /**
     * Incremented for every PendingIntent created, so each one gets its own request code: the
     * first initRemoteViews uses 10000 to 10003, a later reset continues from 10004, and
     * getBackgroundPendingIntent takes the next free value.
     */
    public int requestCode = 10000;

    public final void setClickPendingIntent(String action, int resId) {
        Intent intent = new Intent(action);
        // Restricting the intent to this package means only receivers in the same app get these
        // plain action strings.
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(resId, pendingIntent);
    }

    public final void initRemoteViews() {
        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.feeds_layout_audio_notification_remoteviews);
        setClickPendingIntent("play", ViewIds.hot_area_play);
        setClickPendingIntent("next", ViewIds.hot_area_next);
        setClickPendingIntent("close", ViewIds.hot_area_close);
        setClickPendingIntent("background", getBackgroundLayoutId());
        remoteViews.setImageViewResource(ViewIds.iv_bg, ColorIds2.white);
    }

    public int getBackgroundLayoutId() {
        return ViewIds.lay_background;
    }

    public int getCoverViewId() {
        return ViewIds.cover;
    }

    public int getPlayViewId() {
        return ViewIds.play;
    }

    public int getSubTitleViewId() {
        return ViewIds.sub_title;
    }

    public int getTitleViewId() {
        return ViewIds.title;
    }

    @Override
    public PendingIntent getBackgroundPendingIntent() {
        Intent intent = new Intent("background");
        intent.setPackage(context.getPackageName());
        // Unlike the click intents, this one also names AudioNotificationReceiver as its target
        // class, so it goes to that receiver directly.
        intent.setClass(context, AudioNotificationReceiver.class);
        return PendingIntent.getBroadcast(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public RemoteViews getRemoteViews() {
        if (remoteViews == null) {
            initRemoteViews();
        }
        return remoteViews;
    }

    @Override
    public int getSmallIcon() {
        return DrawableIds9.st_audio_notification_icon_small;
    }

    @Override
    public void reset() {
        initRemoteViews();
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void updateAvatar(@Nullable String url, ImageLoadCallback imageLoadCallback) {
        AssertUtil.assertMainThread();
        remoteViews.setImageViewResource(getCoverViewId(), DrawableIds9.st_audio_notification_default_icon);
    }

    @Override
    public void updateNextBtnEnable(boolean enable) {

    }

    @Override
    public void updatePlayBtn(boolean isPlaying) {
        if (isPlaying) {
            remoteViews.setImageViewResource(getPlayViewId(), DrawableIds9.st_audio_notification_icon_playing);
        } else {
            remoteViews.setImageViewResource(getPlayViewId(), DrawableIds9.st_audio_notification_icon_paused);
        }
    }

    @Override
    public void updatePrevBtnEnable(Boolean enable) {

    }

    @Override
    public void updateSubTitle(String subTitle) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle view
        // instead of showing blank text.
        if (TextUtils.isEmpty(subTitle)) {
            remoteViews.setViewVisibility(getSubTitleViewId(), View.GONE);
        } else {
            // Visibility is restored before the text is set, because an earlier empty subtitle may
            // have left the view GONE.
            remoteViews.setViewVisibility(getSubTitleViewId(), View.VISIBLE);
            remoteViews.setTextViewText(getSubTitleViewId(), subTitle);
        }
    }

    @Override
    public void updateTitle(String title) {
        remoteViews.setTextViewText(getTitleViewId(), title);
    }
}
