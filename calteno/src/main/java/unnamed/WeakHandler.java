/*
 * Runs on the main looper and forwards each message to an IHandler held only weakly, so queued
 * messages do not keep that target reachable. Once the target is collected, messages are dropped
 * silently.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.calteno.open.live.repositorys.IHandler;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public final WeakReference<IHandler> handlerRef;

    public WeakHandler(IHandler handler) {
        super(Looper.getMainLooper());
        this.handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (handlerRef != null) {
            IHandler handler = handlerRef.get();
            if (handler != null) {
                handler.handleMessage(msg);
            }
        }
    }
}
