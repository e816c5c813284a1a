/*
 * Turns live-TV listening broadcasts into ObserverManager notifications, and handles a play/pause
 * toggle by driving ListenTvService's static player directly. The intent action picks the branch.
 * Start events use a "type" extra to tell listening started from listening stopped; a stop also
 * shows a toast. The toggle branch flips the player, rebroadcasts the new state under the
 * receiver-side pause action, and refreshes the notification. If no player exists yet, it starts
 * the service instead.
 */
package cn.tallafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.engine.ListenTvNotificationManager;
import cn.tallafen.engine.ListenTvService;
import cn.tallafen.entity.Program;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;

import java.lang.ref.WeakReference;

public class ListenTVReceiver extends BroadcastReceiver {

    /**
     * Serialises reads of the weak callback reference inside tryGetCallbacks.
     */
    private final Object mLock = new Object();

    /**
     * Listener run when a LISTENTV_UPDATE broadcast arrives.
     */
    public interface ListenTvUpdateCallback {
        public void onListenTvUpdate();
    }

    /**
     * Held weakly so the receiver does not keep the listener alive; once the listener is
     * collected, get() returns null and the update is skipped.
     */
    private WeakReference<ListenTvUpdateCallback> mListenTvUpdateCallback;

    /**
     * Returns the current callback only if it is the same object the caller read earlier. Returns
     * null when no reference is held, or when the referent was cleared or replaced in between, so
     * a stale listener is not run.
     */
    private ListenTvUpdateCallback tryGetCallbacks(ListenTvUpdateCallback oldCallbacks) {
        synchronized (mLock) {
            if (mListenTvUpdateCallback == null) {
                return null;
            }
            ListenTvUpdateCallback callbacks = mListenTvUpdateCallback.get();
            if (callbacks != oldCallbacks) {
                return null;
            }
            return callbacks;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Six action strings are handled; any other action falls through and does nothing.
        if ("cn.tallafen.receiver.LISTENTV_START".equals(intent.getAction())) {
            String uiUpdateType = intent.getStringExtra("type");
            if ("live_buffer_complete".equals(uiUpdateType)) {
                // tv开始听播放
                ObserverManager.getInstance().notifyLiveTvListening();
            } else if ("live_play_complete".equals(uiUpdateType)) {
                ObserverManager.getInstance().notifyLiveTvStop();
                // The network check picks the toast text: with no connection the user sees the
                // network error, otherwise a listening failure.
                if (!NetUtil.isNetConnect(context)) {
                    MyToast.showToast(context, R.string.network_exception, Toast.LENGTH_SHORT);
                } else {
                    MyToast.showToast(context, R.string.live_listen_exception, Toast.LENGTH_SHORT);
                }
            } else if ("live_buffering".equals(uiUpdateType)) {

            }
        } else if ("cn.tallafen.receiver.LISTENTV_DESTOYED".equals(intent.getAction())) {
            ObserverManager.getInstance().notifyLiveTvDestroyed();
        } else if ("cn.tallafen.receiver.LISTENTV_PAUSE".equals(intent.getAction())) {
            // A missing "isPlaying" extra counts as paused.
            ObserverManager.getInstance().notifyLiveTvPauseChanged(
                    intent.getBooleanExtra("isPlaying", false));
        } else if ("cn.tallafen.receiver.EPG_UPDATE".equals(intent.getAction())) {
            String title = intent.getStringExtra("title");
            // Missing start or end times arrive as 0.
            long startTime = intent.getLongExtra("startTime", 0);
            long endTime = intent.getLongExtra("endTime", 0);
            ObserverManager.getInstance().notifyEpgUpdateCallback(title, startTime, endTime);
        } else if ("cn.tallafen.receiver.LISTENTV_UPDATE".equals(intent.getAction())) {

            // control UI LISTENTV_UPDATE
            if (mListenTvUpdateCallback == null) {
                return;
            }
            // Read outside the lock, then re-checked inside tryGetCallbacks; the callback fires
            // only when both reads give the same non-null listener.
            ListenTvUpdateCallback ollListenTvUpdateCallback = mListenTvUpdateCallback.get();
            ListenTvUpdateCallback callback = tryGetCallbacks(ollListenTvUpdateCallback);
            if (callback != null) {
                callback.onListenTvUpdate();
            }

        } else if ("cn.tallafen.service.LISTENTV_PAUSE".equals(intent.getAction())) {
            // Null when the extra is absent; passed unchanged to the notification manager or to
            // the started service.
            Program program = (Program)intent.getSerializableExtra("programInfo");

            if (ListenTvService.player != null) {
                // Toggle: a paused or stopped player is started, a playing one is paused, and each
                // change is broadcast and shown in the notification with the new state.
                if (!ListenTvService.player.isPlaying()) {
                    Log.e("cxf", "onReceive:start ");
                    ListenTvService.player.start();
                    sendPlayPauseBr(context, true);
                    ListenTvNotificationManager.getInstance(context, program).updateNotification(true);
                } else {
                    ListenTvService.player.pause();
                    sendPlayPauseBr(context, false);
                    ListenTvNotificationManager.getInstance(context, program).updateNotification(false);
                }

            } else {
                // With no player yet, the service is started with the program instead of toggling.
                Log.e("cxf", "onReceive:start:ListenTvService ");
                Intent selfIntent = new Intent(context, ListenTvService.class);
                selfIntent.putExtra("programInfo", program);
                context.startService(selfIntent);
            }
        }


    }

    /**
     * Sends the receiver-side LISTENTV_PAUSE action, which the pause branch of onReceive turns
     * into notifyLiveTvPauseChanged.
     */
    private void sendPlayPauseBr(Context context, boolean isPlaying){
        Intent intent = new Intent("cn.tallafen.receiver.LISTENTV_PAUSE");
        intent.putExtra("isPlaying",isPlaying);
        context.sendBroadcast(intent);
    }
}
