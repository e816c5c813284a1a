/*
 * Delivers messages on the main looper to an owner held only through a weak reference, so a
 * pending message does not keep the owner alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MainThreadHandler extends Handler {
    public final WeakReference<com.meizu.u.a_2> ownerRef;

    public MainThreadHandler(com.meizu.u.a_2 owner) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<com.meizu.u.a_2>(owner);
    }

    @Override
    public void handleMessage(Message message) {
        com.meizu.u.a_2 owner = this.ownerRef.get();
        // Only what 1 is handled, and it is dropped once the owner has been collected. obj must be
        // the payload type, or the cast throws.
        if (message.what == 1) {
            if (owner != null) {
                com.meizu.w.a_2 payload = (com.meizu.w.a_2) message.obj;
                owner.a(payload.a, payload.b);
            }
        } else {
            super.handleMessage(message);
        }
    }
}
