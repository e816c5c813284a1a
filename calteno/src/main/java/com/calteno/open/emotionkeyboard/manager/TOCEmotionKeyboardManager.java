/*
 * Connects one keyboard's views, its selected bar and content view, to the shared
 * TOCEmotionManager, with all of its registrations keyed by an integer viewId. A caller first
 * binds an EmotionKeyboard through setKeyboardContext, which makes this object an observer of the
 * context owner's lifecycle. A public loadEmotions overload then wires the views, registers a
 * setting listener with StatusManager, and asks the shared manager to load. Loaded item lists come
 * back through callbacks into updateData, which fills both views and sets the bar's visibility.
 * When the owner is destroyed, the context is released and every registration under viewId is
 * removed.
 */
package com.calteno.open.emotionkeyboard.manager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.emotionkeyboard.listener.IEmotionContentView;
import com.calteno.open.emotionkeyboard.listener.IEmotionInfoSource;
import com.calteno.open.emotionkeyboard.listener.IEmotionView;
import com.calteno.open.emotionkeyboard.listener.LoadEmotionListener;
import com.calteno.open.emotionkeyboard.view.TOCSelectedBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmotionInfoManager;
import unnamed.EmotionItem;
import unnamed.EmotionKeyboard;
import unnamed.EmotionPackageUtils;

/**
 * 管理表情键盘的显示及逻辑操作。
 */
public class TOCEmotionKeyboardManager implements DefaultLifecycleObserver, TOCEmotionManager.OwnerProvider {

    /**
     * Created lazily on the first getDefaultManager call with viewId 0, so it shares registrations
     * with any other instance that is also built with 0.
     */
    private static TOCEmotionKeyboardManager defaultKeyboardManager;

    /**
     * Null until setKeyboardContext runs and null again after onDestroy. Every method that touches
     * it checks for null first, so calls outside that window do nothing to the views.
     */
    @Nullable
    private EmotionKeyboard mKeyboardContext;
    private TOCEmotionManager emotionManager;

    /**
     * The single key under which this instance's data listener, download listener and setting
     * listener are stored; onDestroy removes all three using this same key.
     */
    private int viewId;

    public TOCEmotionKeyboardManager(int viewId) {
        this.viewId = viewId;
        // A process-wide singleton, so its viewId-keyed listener maps are shared by every keyboard
        // manager.
        emotionManager = TOCEmotionManager.getInstance();
    }

    /**
     * 组装视图和逻辑
     */
    private void assembleViews(@NonNull IEmotionInfoSource source) {
        // Wiring is skipped without a context or a lifecycle owner, but the public loadEmotions
        // callers still register the setting listener and start loading.
        if (mKeyboardContext == null || mKeyboardContext.getLifecycleOwner() == null) {
            return;
        }

        IEmotionContentView mContentView = mKeyboardContext.getContentView();
        if (mContentView == null) {
            return;
        }

        if (mKeyboardContext.getSelectedBar() != null) {
            // Gives the content view's pager to the bar; this is skipped when no bar is set, and
            // click wiring below still happens.
            mKeyboardContext.getSelectedBar().setViewPager(mContentView.getViewPager());
        }
        if (mKeyboardContext.getClickListener() != null) {
            mContentView.setEmotionClickListener(mKeyboardContext.getClickListener());
        }

        // The lambda captures this call's source, so a retry uses the source passed here until
        // assembleViews runs again with a different source.
        mContentView.setSinglePackageRetryListener((id, title, url) -> {
            emotionManager.retrySinglePackage(source, id, title, url);
        });
    }

    public static TOCEmotionKeyboardManager getDefaultManager() {
        if (defaultKeyboardManager == null) {
            defaultKeyboardManager = new TOCEmotionKeyboardManager(0);
        }
        return defaultKeyboardManager;
    }

    /**
     * Example: with auto handling on, 0 or 1 item hides the bar and 2 or more show it; with it off
     * the bar is always shown. Bars that are not TOCSelectedBar, or a null context, leave
     * visibility unchanged.
     */
    private void hideSelectedBarIfNeed(IEmotionView mSelectedBar, int emotionSize) {
        // 是否自动处理选中栏状态
        if (!(mSelectedBar instanceof TOCSelectedBar)) return;
        if (mKeyboardContext != null) {
            if (mKeyboardContext.isAutoHandle()) {
                if (emotionSize <= 1) {
                    ((TOCSelectedBar) mSelectedBar).setVisibility(View.GONE);
                } else {
                    ((TOCSelectedBar) mSelectedBar).setVisibility(View.VISIBLE);
                }
            } else {
                ((TOCSelectedBar) mSelectedBar).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 收到表情更新时调用
     */
    public static void onReceiveUpdate() {
        // Static and given no viewId, so it acts on the shared EmotionInfoManager and
        // StatusManager rather than on any one keyboard's registrations.
        EmotionInfoManager.getInstance().setEnabled(true);
        StatusManager.getInstance().clearSettingListeners();
    }

    private void updateData(List<EmotionItem> emotionItems) {
        if (mKeyboardContext == null) {
            return;
        }
        IEmotionView mSelectedBar = mKeyboardContext.getSelectedBar();
        IEmotionView mContentView = mKeyboardContext.getContentView();

        // Both views must be present; if either is missing, the whole update is skipped, including
        // the bar visibility check.
        if (mSelectedBar != null && mContentView != null) {
            mSelectedBar.update(emotionItems);
            hideSelectedBarIfNeed(mSelectedBar, emotionItems.size());
            mContentView.update(emotionItems);
        }
    }

    /**
     * 加载表情
     */
    private void loadEmotions(@NonNull final IEmotionInfoSource source) {
        // TOCEmotionManager also stores this lambda under viewId, so each later download change or
        // finish runs it again, calling onFinishLoad again each time.
        emotionManager.loadEmotions(viewId, source, emotionItems -> {
            if (mKeyboardContext != null && mKeyboardContext.getLoadLocalListener() != null) {
                // Reports code 2 with an empty list, whereas the by-id overload reports 3 with the
                // requested ids.
                mKeyboardContext.getLoadLocalListener().onFinishLoad(2, new ArrayList<>());
            }
            updateData(emotionItems);
        });
    }

    /**
     * 清理本地表情包数据
     */
    public void clearLocalEmotions() {
        emotionManager.clearLocalEmotions();
    }

    @Nullable
    public EmotionKeyboard getKeyboardContext() {
        return mKeyboardContext;
    }

    @Override
    public LifecycleOwner getOwner() {
        // Null before a context is bound or after destroy; the owner comes from the context, not
        // from this manager.
        if (mKeyboardContext == null) return null;
        return mKeyboardContext.getLifecycleOwner();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mKeyboardContext != null) {
            // The context is released and cleared first, so callbacks from the shared manager that
            // arrive afterwards find no context and skip the view updates.
            mKeyboardContext.release();
            mKeyboardContext = null;
        }

        // The shared manager outlives this object, so without these removals its maps would keep
        // listeners that call back into this instance.
        emotionManager.unregister(viewId);
        StatusManager.getInstance().removeSettingListener(viewId);
    }
    /**
     * 绑定表情区域内容
     */
    public void setKeyboardContext(@NonNull EmotionKeyboard context) {
        this.mKeyboardContext = context;
        // Observing the owner is what triggers onDestroy; with no owner, nothing cleans up
        // automatically and onDestroy must be called by hand.
        if (context.getLifecycleOwner() != null) {
            context.getLifecycleOwner().getLifecycle().addObserver(this);
        }
    }

    /**
     * 启动表情设置流程
     */
    public void startEmotionSettingProcess(IEmotionInfoSource source, boolean withDataListener) {
        // Passing false sends null, which makes TOCEmotionManager remove this viewId's data
        // listener instead of storing one.
        final LoadEmotionListener onDataListener = withDataListener ? emotionItems -> updateData(emotionItems) : null;
        emotionManager.startEmotionSettingProcess(viewId, source, onDataListener);
    }

    /**
     * 加载指定 id 的表情
     */
    private void loadEmotions(@NonNull IEmotionInfoSource source, @NonNull List<Long> emotionIds) {
        // The shared manager delivers the full list, and selectById narrows it to the requested
        // ids on every delivery, so the bar visibility check counts only the selected items.
        emotionManager.loadEmotions(viewId, source, allEmotions -> {
            if (mKeyboardContext != null && mKeyboardContext.getLoadLocalListener() != null) {
                mKeyboardContext.getLoadLocalListener().onFinishLoad(3, emotionIds);
            }
            updateData(EmotionPackageUtils.selectById(allEmotions, emotionIds));
        });
    }


    /**
     * 绑定并回调
     *
     * @param source   表情信息来源
     * @param listener 表情设置的状态回调
     */
    public void loadEmotions(@NonNull IEmotionInfoSource source, StatusManager.EmotionSettingListener
            listener) {
        // Views are wired and the setting listener is registered before loading starts, so the
        // click and retry listeners are already set on the content view when data arrives.
        assembleViews(source);
        StatusManager.getInstance().addSettingListener(viewId, listener);
        loadEmotions(source);
    }

    /**
     * 绑定并回调
     *
     * @param source   表情信息来源
     * @param ids      需要加载的表情项
     * @param listener 表情设置的状态回调
     */
    public void loadEmotions(@NonNull IEmotionInfoSource source, List<Long> ids, StatusManager.EmotionSettingListener
            listener) {
        assembleViews(source);
        StatusManager.getInstance().addSettingListener(viewId, listener);
        loadEmotions(source, ids);
    }

}
