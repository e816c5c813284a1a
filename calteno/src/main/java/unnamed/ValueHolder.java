/*
 * Wraps one mutable value of type T. It is read and written either through the public field or
 * through getValue and setValue, which defer to the static $ipChange hook when
 * AndroidInstantRuntime.support accepts their keys.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ValueHolder<T> {
    private static transient IpChange $ipChange;
    public T value;

    public T getValue() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3566")) {
            return (T) change.ipc$dispatch("3566", new Object[]{this});
        }
        return this.value;
    }

    public void setValue(T value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3647")) {
            change.ipc$dispatch("3647", new Object[]{this, value});
            return;
        }
        this.value = value;
    }
}
