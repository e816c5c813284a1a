/*
 * Keeps the current business config and tells each registered listener about every change before
 * the stored value is replaced.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.hybrid.style.model.IBizConfigChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 业务层面的配置变更通知类
 *
 */
public class BizConfigNotifier {
    /**
     * A copy-on-write list lets listeners be added while updateConfig is iterating, because the
     * loop walks a snapshot.
     */
    public final List<IBizConfigChangedListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    public StateHolder2 config;

    public void addListener(@NonNull IBizConfigChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners receive the old config first, which is null on the first update, then the new one.
     * The field is overwritten only after every listener has returned, so a listener that throws
     * leaves the old config in place.
     */
    public void updateConfig(@NonNull StateHolder2 newConfig) {
        for (IBizConfigChangedListener listener : listeners) {
            listener.onBizConfigChanged(config, newConfig);
        }
        config = newConfig;
    }
}
