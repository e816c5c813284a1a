package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.newpresident.PresidentDateEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 提供一些常用的event posting methods
 * <p>
 */
public class EventBusHelper {

    /**
     * The entity may be null. It is always wrapped in a PresidentDateHolder before being handed to
     * the default EventBus.
     */
    public static void postDateEvent(@Nullable PresidentDateEntity data) {
        if(EventBus.getDefault() != null) {
            EventBus.getDefault().post(new PresidentDateHolder(data));
        }
    }

    public static void register(Object subscriber) {
        // register runs only while isRegistered reports false for this subscriber. unregister
        // mirrors this and runs only while isRegistered reports true.
        if(EventBus.getDefault() != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if(EventBus.getDefault() != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
