/*
 * Runs each proxied call asynchronously: invoke posts the call through ThreadManager.postTo(1,
 * ...) and returns null at once. The posted task swaps the first DataCallback argument for a
 * wrapper, then reflectively calls the target. The wrapper reposts each result through postTo(2,
 * ...).
 */
package unnamed;

import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 实现了一个异步代理, 核心思路如下
 * 1. 通过ThreadManager异步执行目标方法
 * 2. 将目标方法的回调通过ThreadManager再次投递后执行
 * 3. 只处理第一个DataCallback回调
 *
 * @param <T> 真实类型
 */
public class AsyncProxyHandler<T> implements InvocationHandler {

    /**
     * Real object that every proxied call is forwarded to.
     */
    private T target;

    public AsyncProxyHandler(T target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) {
        ThreadManager.postTo(1, new Runnable() {
            @Override
            public void run() {
                try {
                    // Must run before method.invoke so the target receives the wrapper; it edits
                    // the args array in place.
                    wrapCallbacks(args);
                    method.invoke(target, args);
                } catch (IllegalAccessException e) {
                    AssertUtil.e(e);
                } catch (InvocationTargetException e) {
                    AssertUtil.e(e);
                }
            }
        });
        // The caller gets no result here; data arrives only through the DataCallback.
        return null;
    }

    /**
     * 将参数中的第一个DataCallback替换为包装回调, 包装回调通过ThreadManager投递后再调用原回调
     */
    private void wrapCallbacks(Object[] args) {
        // 无参方法的代理调用会传入null
        if (args == null || args.length <= 0) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof DataCallback) {
                final DataCallback callback = (DataCallback) args[i];
                args[i] = new DataCallback() {
                    @Override
                    public void onDataCallback(final Object o) {
                        // The original callback runs later, from the task posted here, not on the
                        // thread that reported the data.
                        ThreadManager.postTo(2, new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataCallback(o);
                            }
                        });
                    }
                };
                // Stops at the first match, so any later DataCallback arguments are passed
                // unwrapped.
                return;//这里假设只有一个回调
            }
        }

    }
}
