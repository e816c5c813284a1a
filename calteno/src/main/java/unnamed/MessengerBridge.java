/*
 * Handles the client side of a Messenger exchange with a bound service. serviceConnection is the
 * object passed to bind and unbind calls. On connection it wraps the binder in a Messenger, stores
 * it, and sends a what=1 message whose replyTo is replyMessenger. Replies arrive at ReplyHandler,
 * which logs only what=2 messages with their "msg" string and the current process name.
 * serviceMessenger stays null until the first connection, and onServiceDisconnected leaves it
 * unchanged. unbindActivity must use the same activity that bound serviceConnection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.appcompat.app.AppCompatActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessengerBridge {
    private static transient IpChange $ipChange;


    /**
     * Built when the bridge is constructed. The no-argument Handler constructor attaches to the
     * current thread's Looper and throws if that thread has none, so the bridge must be created on
     * a Looper thread such as the main thread.
     */
    public final Messenger replyMessenger = new Messenger(new ReplyHandler());
    /**
     * Null until onServiceConnected runs. Readers must null-check it, as the connection callback
     * does.
     */
    public Messenger serviceMessenger;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        private static transient IpChange $ipChange;

        @Override
        public void onServiceConnected(@Nullable ComponentName componentName, @Nullable IBinder iBinder) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23641")) {
                ipChange.ipc$dispatch("23641", new Object[]{this, componentName, iBinder});
                return;
            }
            // Stored before the send, so getServiceMessenger reflects the connection even if
            // sending then fails.
            MessengerBridge.setServiceMessenger(MessengerBridge.this, new Messenger(iBinder));
            Message obtainMessage = MessageFactory.obtainMessage(1, "how are you? Message from Main process");
            // Setting replyTo is what lets the service answer into ReplyHandler.
            obtainMessage.replyTo = MessengerBridge.getReplyMessenger(MessengerBridge.this);
            // Messenger.send throws RemoteException when the remote process has died. The broad
            // catch passes it to AssertUtil.e instead of letting the connection callback crash.
            try {
                Messenger messenger = MessengerBridge.getServiceMessenger(MessengerBridge.this);
                if (messenger != null) {
                    messenger.send(obtainMessage);
                }
            } catch (Exception e) {
                AssertUtil.e(e);
            }
        }

        @Override
        public void onServiceDisconnected(@Nullable ComponentName componentName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23706")) {
                ipChange.ipc$dispatch("23706", new Object[]{this, componentName});
            }
        }
    };


    public static final class ReplyHandler extends Handler {
        private static transient IpChange $ipChange;

        @Override
        public void handleMessage(@NotNull Message message) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23736")) {
                ipChange.ipc$dispatch("23736", new Object[]{this, message});
                return;
            }
            super.handleMessage(message);
            // Only what=2 is acted on. Every other code, including 1, falls to default and is
            // ignored.
            switch (message.what) {
                case 2:
                    // Bundle.getString returns null for a missing "msg" key, which the
                    // concatenation prints as "null".
                    Logger.log("MockUCSubProcessFailedService", "receive message from sub  process service: " + message.getData().getString("msg") + ",processName:" + ProcessUtils.getProcessName());
                    return;
                default:
                    return;
            }
        }
    }

    // Static accessors used by the service connection.
    public static final Messenger getReplyMessenger(MessengerBridge bridge) {
        return bridge.replyMessenger;
    }

    public static final Messenger getServiceMessenger(MessengerBridge bridge) {
        return bridge.serviceMessenger;
    }

    public static final void setServiceMessenger(MessengerBridge bridge, Messenger messenger) {
        bridge.serviceMessenger = messenger;
    }

    /**
     * Static form of unbindActivity for callers holding only the bridge reference.
     */
    public static final void unbind(MessengerBridge bridge, AppCompatActivity appCompatActivity) {
        bridge.unbindActivity(appCompatActivity);
    }

    public final void unbindActivity(AppCompatActivity appCompatActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23987")) {
            ipChange.ipc$dispatch("23987", new Object[]{this, appCompatActivity});
            return;
        }
        // unbindService throws IllegalArgumentException when serviceConnection is not currently
        // registered with this activity, for example on a second unbind.
        appCompatActivity.unbindService(this.serviceConnection);
    }
}
