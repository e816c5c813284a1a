/*
 * Groups fold-screen listeners by an owner object in one shared HashMap and notifies one owner's
 * listeners when the fold state changes. register creates the owner's list on first use and
 * ignores duplicates. unregister drops the owner's entry once its list is empty.
 * notifyFoldScreenChanged walks only the given owner's list. The methods that touch the map are
 * annotated @UiThread.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.IFoldScreenChangedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 折叠屏模式切换管理器
 */
public final class FoldScreenManager {

    /**
     * Holder class: the instance is created when SdkBootstrap is first initialized, which the
     * outer getInstance triggers on its first call.
     */
    public static class SdkBootstrap {
        @NonNull
        public static FoldScreenManager instance = new FoldScreenManager();

        public static FoldScreenManager getInstance() {
            return instance;
        }

        private SdkBootstrap() {
        }
    }

    /**
     * @return 单例
     */
    @NonNull
    public static FoldScreenManager getInstance() {
        return SdkBootstrap.getInstance();
    }

    /**
     * Owners are matched by equals and hashCode. Each list is a CopyOnWriteArrayList, so
     * unregistering from inside a callback does not disturb the iteration in progress.
     */
    public final Map<Object, List<IFoldScreenChangedListener>> listenersByOwner = new HashMap<>();

    private FoldScreenManager() {
    }

    /**
     * 广播通知折叠屏模式切换
     *
     * @param owner        事件发起方
     * @param isFoldScreen 是否是折叠屏模式
     */
    @UiThread
    public void notifyFoldScreenChanged(@NonNull Object owner, boolean isFoldScreen) {
        List<IFoldScreenChangedListener> listeners = listenersByOwner.get(owner);
        if (listeners != null) {
            for (IFoldScreenChangedListener listener : listeners) {
                // Views not attached to a window are skipped with a debug reminder, but they stay
                // registered until someone unregisters them.
                if (listener instanceof View) {
                    View view = (View) listener;
                    if (!ViewCompat.isAttachedToWindow(view)) {
                        // 提醒及时反注册
                        AssertUtil.d(listener + " 被移除后记得要unregister");
                        continue;
                    }
                }

                // Any throwable from one listener is swallowed so the remaining listeners still
                // receive the change.
                try {
                    listener.onFoldScreenChanged(isFoldScreen);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * 注册接收折叠屏模式切换广播
     *
     * @param owner    注册方
     * @param listener 接收广播
     */
    @UiThread
    public void register(@NonNull Object owner, @NonNull IFoldScreenChangedListener listener) {
        List<IFoldScreenChangedListener> listeners = listenersByOwner.get(owner);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            listenersByOwner.put(owner, listeners);
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 反注册
     *
     * @param owner    反注册方
     * @param listener 接收广播
     */
    @UiThread
    public void unregister(@NonNull Object owner, @NonNull IFoldScreenChangedListener listener) {
        List<IFoldScreenChangedListener> listeners = listenersByOwner.get(owner);
        if (listeners != null) {
            listeners.remove(listener);
            // Dropping the emptied list keeps the map from holding owners that have no listeners.
            if (listeners.isEmpty()) {
                unregisterAll(owner);
            }
        }
    }

    /**
     * 反注册所有
     *
     * @param owner 反注册方
     */
    @UiThread
    public void unregisterAll(@NonNull Object owner) {
        listenersByOwner.remove(owner);
    }
}
