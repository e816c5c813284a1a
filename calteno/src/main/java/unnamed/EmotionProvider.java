/*
 * Resolves the two emotion keyboard services from two separate lookups and falls back to built-in
 * implementations when a lookup yields nothing usable.
 */
package unnamed;

import com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource;
import com.calteno.open.live.emotions.impl.EmotionKeyboardLogImpl;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.home.IEmotionKeyboardLog;

public class EmotionProvider {

    public static IEmotionInfoSource getEmotionInfoSource() {
        Object obj = ServiceLocator2.getInstance().getService(IEmotionInfoSource.class);
        // The instanceof check also rejects null, and registering the fallback makes later calls
        // return that same instance.
        if (!(obj instanceof IEmotionInfoSource)) {
            obj = new EmotionInfoProvider();
            ServiceLocator2.getInstance().register(IEmotionInfoSource.class, obj);
        }
        return (IEmotionInfoSource) obj;
    }

    public static IEmotionKeyboardLog getEmotionKeyboardLog() {
        IEmotionKeyboardLog log = ServiceManager.instance.getService(IEmotionKeyboardLog.class);
        // This fallback is not registered, so each lookup miss builds a new object.
        if (log == null) {
            log = new EmotionKeyboardLogImpl();
        }
        return log;
    }
}
