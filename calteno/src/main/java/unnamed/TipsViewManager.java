/*
 * Adds and removes tip views in a parent ViewGroup through one shared instance. createTipsView
 * builds a view for the Holder's type, binds the data and adds it with an animated transition.
 * removeTipsView animates the view out of its current parent, and bindTips and rebindTips refresh
 * an existing view's data.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.tipsview.ITipsView;
import com.calteno.open.feedsimpl.channel.widget.tipsview.SubscribeTipsView;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class TipsViewManager {
    private static transient IpChange $ipChange;

    /**
     * Built once with a 200 ms duration and shared by every add and remove animation.
     */
    public AutoTransition transition;


    public static TipsViewManager getInstance() {
        IpChange change = $ipChange;
        // If the runtime supports this key, the dispatched call supplies the instance.
        if (AndroidInstantRuntime.support(change, "41149")) {
            return (TipsViewManager) change.ipc$dispatch("41149", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * 绑定 tips 数据到指定的 tips view
     * @param tipsView tips view
     * @param data tips 数据
     */
    public final void bindTips(ITipsView tipsView, Holder data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41138")) {
            change.ipc$dispatch("41138", new Object[]{this, tipsView, data});
            return;
        }
        // A null view or null data makes this a no-op.
        if (tipsView == null || data == null) {
            return;
        }
        tipsView.bind(data);
    }

    /**
     * 将 tips view 添加到指定的 parent view
     * 并渲染数据
     * @param parentViewGroup parent view
     * @param data tips 数据
     * @return tips view
     */
    public ITipsView createTipsView(ViewGroup parentViewGroup, Holder data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41143")) {
            return (ITipsView) change.ipc$dispatch("41143", new Object[]{this, parentViewGroup, data});
        }
        // Null arguments return null and leave the parent untouched.
        if (parentViewGroup == null || data == null) {
            return null;
        }
        // 根据 data 类型初始化不同的 view
        ITipsView tipsView = null;
        // Only SubscribeTipsData gets a view; other Holder types trigger AssertUtil.failWith, and
        // if that returns, nothing is added.
        if (data instanceof SubscribeTipsData) {
            // 初始化订阅 tips view
            tipsView = new SubscribeTipsView(AppContextHolder3.getAppContext());
        }
        if (tipsView == null) {
            AssertUtil.failWith("TipsView can not be null");
        }

        if (tipsView != null) {
            // 填写数据
            tipsView.bind(data);
            // 添加动画
            TransitionManager.beginDelayedTransition(parentViewGroup, transition);
            // The transition must start before addView for the add to be animated; the view fills
            // the parent's width and wraps its height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            parentViewGroup.addView(tipsView.get(), params);
        }
        return tipsView;
    }

    /**
     * Private, so instances come only from SingletonHolder.
     */
    private TipsViewManager() {
        // 构造动画
        transition = new AutoTransition();
        transition.setDuration(200);
    }

    /**
     * 从指定 parent viewGroup 上 remove tips view
     * @param tipsView tips view
     */
    public void removeTipsView(ITipsView tipsView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41157")) {
            change.ipc$dispatch("41157", new Object[]{this, tipsView});
            return;
        }
        // Nothing to do for a null wrapper or a wrapper without a view.
        if (tipsView == null || tipsView.get() == null) {
            return;
        }
        ViewParent viewParent = tipsView.get().getParent();
        // A detached view, or one whose parent is not a ViewGroup, is left as is.
        if (!(viewParent instanceof ViewGroup)) {
            return ;
        }
        ViewGroup parent = (ViewGroup)viewParent;
        TransitionManager.beginDelayedTransition(parent, transition);
        parent.removeView(tipsView.get());
    }

    /**
     * 复用视图, 重新绑定数据
     * @param view view
     * @param data 参数
     */
    public void rebindTips(ITipsView view, Holder data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41162")) {
            change.ipc$dispatch("41162", new Object[]{this, view, data});
            return;
        }
        // Rebinding keeps the view in place, with no re-add or animation.
        bindTips(view, data);
    }

    /**
     * 负责创建出单例实例
     */
    public static class SingletonHolder {
        /**
         * Class initialization creates the single instance on first use of the holder.
         */
        public static final TipsViewManager INSTANCE = new TipsViewManager();
        private SingletonHolder() {
        }
        public static TipsViewManager getInstance() {
            return INSTANCE;
        }
    }
}
