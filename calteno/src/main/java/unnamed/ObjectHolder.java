/*
 * Boxes one object reference in a mutable holder: of creates a holder that already carries the
 * value, and getValue reads the public field unless the call is dispatched through $ipChange.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ObjectHolder {

    public static ObjectHolder of(Object object) {
        if (AndroidInstantRuntime.support($ipChange, "7568")) {
            return (ObjectHolder)$ipChange.ipc$dispatch("7568", new Object[]{object});
        } else {
            ObjectHolder objectHolder = new ObjectHolder();
            objectHolder.value = object;
            return objectHolder;
        }
    }

    public Object value;

    public Object getValue() {
        return AndroidInstantRuntime.support($ipChange, "7480") ? $ipChange.ipc$dispatch("7480", new Object[]{this}) : this.value;
    }

    private transient static IpChange $ipChange;
}
