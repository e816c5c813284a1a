/*
 * Abstract base for bridge channels that holds the Context given at construction and an event
 * callback, which stays null until setEventCallback is called. Subclasses implement the interface
 * methods.
 */
package unnamed;

import android.content.Context;

import com.uc.flutterllvo.adapter.IBridgeEventChannelCallback;
import com.uc.flutterllvo.adapter.INativeBridge;

public abstract class BridgeChannelBase implements INativeBridge, IBridgeEventChannelCallback {

    public Context context;

    public BridgeChannelBase(Context context){
        this.context = context;
    }

    public IBridgeEventChannelCallback eventCallback;

    public void setEventCallback(IBridgeEventChannelCallback callback) {
        this.eventCallback = callback;
    }

}
