/*
 * Abstract base that keeps an Android context and an observer, both fixed at construction, for
 * classes acting as processor, observer and business-config change listener. Being abstract, it
 * leaves the behaviour of those interfaces to subclasses.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.hybrid.style.model.IBizConfigChangedListener;

/**
 * 基于context的处理器基类
 */
public abstract class BaseContextObserver implements IProcessor, IObserver, IBizConfigChangedListener {
    public final Context context;                                   // 上下文
    public final IObserver observer;                           // 对应的观察者对象
    public BaseContextObserver(Context context, IObserver observer) {
        this.context = context;
        this.observer = observer;
    }
}
