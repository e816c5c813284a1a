/*
 * Forwards push messages to one fixed receiver component. The constructor turns the receiver class
 * into a ComponentName, and each transmit call hands the message extra and ID to PushDataUtils for
 * that component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.calteno.open.onepush.core.dispatcher.IPushDispatcher;
import com.calteno.open.onepush.receiver.impl.AbstractPushReceiver;

/**
 * 消息转发器
 */
public class ComponentPushDispatcher implements IPushDispatcher {

    public ComponentName component;

    /**
     * 转发目标接收器
     */
    public ComponentPushDispatcher(@NonNull Class<? extends AbstractPushReceiver> cl) {
        // The component is built from the facade's context, not a caller's, so OnePushFacade must
        // already hold a context when this constructor runs.
        component = new ComponentName(OnePushFacade.getContext(), cl);
    }

    @Override
    public void transmit(Context context, String msgExtra, Parcelable msgID) {
        PushDataUtils.sendPushToComponent(context, msgExtra, component, msgID);
    }
}
