/*
 * Runs a looper thread, started in the constructor, with a Handler bound to the given callback;
 * quit() first drops that handler's queued messages and callbacks.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class CallbackHandlerThread extends HandlerThread {
    public Handler handler;

    public CallbackHandlerThread(String name, Handler.Callback callback) {
        super(name);
        // getLooper() needs the thread to be started; before start() it returns null.
        start();
        this.handler = new Handler(getLooper(), callback);
    }

    public Handler getHandler() {
        return this.handler;
    }

    @Override
    public boolean quit() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        return super.quit();
    }
}
