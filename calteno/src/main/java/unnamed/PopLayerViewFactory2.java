/*
 * Supplies one shared factory that the pop layer asks for views. Whatever name is requested, it
 * builds a PopLayerTVStrongTipsView, unless a redirect target takes over the call.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.r.poplayer.port.IViewFactoryEntity;
import com.alibaba.android.r.poplayer.view.BasePoplayerView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.poplayer.view.PopLayerTVStrongTipsView;

/**
 * 弹窗过程中所有的view都产自于此处
 * 
 */
public class PopLayerViewFactory2 implements IViewFactoryEntity {
    private static transient IpChange $ipChange;

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, so the factory is built lazily on
         * first access and without locking.
         */
        public static final PopLayerViewFactory2 instance = new PopLayerViewFactory2();

        private SingletonHolder() {
        }

        public static PopLayerViewFactory2 getInstance() {
            return instance;
        }
    }

    /**
     * Private, so instances come only from the holder.
     */
    private PopLayerViewFactory2() {
    }

    public static PopLayerViewFactory2 getInstance() {
        IpChange redirectTarget = $ipChange;
        if (AndroidInstantRuntime.support(redirectTarget, "18605")) {
            return (PopLayerViewFactory2) redirectTarget.ipc$dispatch("18605", new Object[0]);
        }
        return PopLayerViewFactory2.SingletonHolder.getInstance();
    }

    /**
     * 弹窗过程的View从这里生成
     */
    @Nullable
    @Override
    public BasePoplayerView generatePopLayerView(@Nullable Context context, @Nullable String name) {
        IpChange redirectTarget = $ipChange;
        if (AndroidInstantRuntime.support(redirectTarget, "18496")) {
            return (BasePoplayerView) redirectTarget.ipc$dispatch("18496", new Object[]{this, context, name});
        }
        // The name is ignored and the context is passed through, so each call yields a fresh view
        // of the same type.
        return new PopLayerTVStrongTipsView(context);
    }
}
