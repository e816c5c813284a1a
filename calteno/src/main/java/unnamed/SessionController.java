package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.calteno.open.audio.interfaces.INotificationStateCallback;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.notification.AudioNotificationReceiver;
import com.calteno.open.audio.notification.utils.ImageLoadCallback;
import com.calteno.open.audio.notification.view.IAudioNotificationView;
import com.calteno.open.audio.playlist.PlaylistManager;

/**
 * The audio service's notification: shows the playing item with its play, next and close buttons in the foreground
 * while there is something to play, follows the play state, and hands the buttons' broadcasts to the listener.
 */
public class SessionController {
    public static final String CHANNEL_ID = "audio_player";
    public static final int NOTIFICATION_ID = 10001;

    private final Service service;
    private final PlaylistManager playlistManager;
    private final AudioNotificationReceiver receiver;
    private final IAudioNotificationView notificationView;
    private INotificationStateCallback stateCallback;
    private boolean allowShow = true;
    private boolean shown;
    private boolean ongoing;
    private boolean released;

    public SessionController(Service service, PlaylistManager playlistManager) {
        this.service = service;
        this.playlistManager = playlistManager;
        this.receiver = AudioNotificationReceiver.register(service);
        this.notificationView = AudioConfig2.getInstance().getNotificationView();
        this.notificationView.setContext(service);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
    }

    public void setNotificationListener(Throttler listener) {
        receiver.setListener(listener);
    }

    public void setNotificationStateCallback(INotificationStateCallback callback) {
        this.stateCallback = callback;
    }

    public void onNewPlay(PlayItemWrapper wrapper) {
        allowShow = wrapper == null || wrapper.allowShowNotification;
        if (wrapper != null) {
            onPreparing(wrapper.playItem);
        }
    }

    public void onPreparing(PlayItem item) {
        if (item == null || !allowShow) {
            return;
        }
        notificationView.reset();
        notificationView.updateTitle(item.name);
        notificationView.updateSubTitle(item.subName);
        boolean hasOthers = playlistManager.getPlayList().size() > 1;
        notificationView.updateNextBtnEnable(hasOthers);
        notificationView.updatePrevBtnEnable(hasOthers);
        notificationView.updatePlayBtn(false);
        notificationView.updateAvatar(item.cover, new ImageLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // The cover may come after the track started: the notification keeps the state shown last.
                if (released) {
                    return;
                }
                show(ongoing);
            }

            @Override
            public void onError() {
            }
        });
        show(false);
    }

    public void onStart(PlayItem item) {
        updatePlayState(true);
    }

    public void onPause(PlayItem item) {
        updatePlayState(false);
    }

    public void onStop(PlayItem item) {
        updatePlayState(false);
    }

    public void onComplete(PlayItem item) {
        updatePlayState(false);
    }

    public void onError(PlayItem item, int code, String msg) {
        updatePlayState(false);
    }

    private void updatePlayState(boolean playing) {
        if (!allowShow) {
            return;
        }
        notificationView.updatePlayBtn(playing);
        show(playing);
    }

    private void show(boolean playing) {
        ongoing = playing;
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(notificationView.getSmallIcon())
                .setCustomContentView(notificationView.getRemoteViews())
                .setContentIntent(notificationView.getBackgroundPendingIntent())
                .setOngoing(playing)
                .build();
        service.startForeground(NOTIFICATION_ID, notification);
        if (!shown) {
            shown = true;
            if (stateCallback != null) {
                stateCallback.onShow();
            }
        }
    }

    public void release() {
        released = true;
        if (shown) {
            shown = false;
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
        receiver.unregister(service);
    }
}
