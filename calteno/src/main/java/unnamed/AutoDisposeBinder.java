/*
 * Builds AutoDispose converters that end RxJava subscriptions at a lifecycle event. A context is
 * unwrapped once. If it is a LifecycleOwner, it is bound to the requested event; any other context
 * gets a scope that never ends. Each method first checks whether a replacement is registered for
 * its id. If one is, the method passes its arguments on, returns the replacement's result and
 * skips its own body.
 */
package unnamed;

import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 根据生命周期创建 AutoDispose 转换器。
 */
public class AutoDisposeBinder {
    private static transient IpChange $ipChange;

    @NonNull
    public static <T> AutoDisposeConverter<T> bindLifecycle(@NonNull Context context, @NonNull Lifecycle.Event event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34502")) {
            return (AutoDisposeConverter<T>) change.ipc$dispatch("34502", new Object[]{context, event});
        }
        // A MutableContextWrapper hides its real context, so the check below looks at the base
        // context instead. Only one level of wrapping is removed.
        if (context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper)context).getBaseContext();
        }

        if (context instanceof LifecycleOwner) {
            return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context, event));
        } else {
            // UNBOUND never signals an end, so streams built from a context that is not an owner
            // are not disposed by this converter.
            return AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
        }
    }

    @NonNull
    public static <T> AutoDisposeConverter<T> bindUntilDestroy(@NonNull Context activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34507")) {
            return (AutoDisposeConverter<T>) change.ipc$dispatch("34507", new Object[]{activity});
        }
        // Delegates so that the same unwrapping and fallback apply.
        return bindLifecycle(activity, Lifecycle.Event.ON_DESTROY);
    }

    @NonNull
    public static <T> AutoDisposeConverter<T> bindOwner(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34510")) {
            return (AutoDisposeConverter<T>) change.ipc$dispatch("34510", new Object[]{owner, event});
        }
        // Unlike bindLifecycle, there is no fallback here: the owner is used directly.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, event));
    }
}
