/*
 * Holds an int code plus a value and either a String key or an Object extra, depending on which
 * constructor is used. Every getter first offers itself to $ipChange.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class KeyedValue {
    private static transient IpChange $ipChange;

    public String key;
    public Object value;
    public int code = 0;
    public Object extra;

    public KeyedValue(int code){
        this.code = code;
    }

    public Object getValue(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27146")) {
            return change.ipc$dispatch("27146", new Object[]{this});
        }
        return value;
    }

    /**
     * Returns the extra field, which only the (int, Object, Object) constructor sets.
     */
    public Object getKey(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27159")) {
            return change.ipc$dispatch("27159", new Object[]{this});
        }
        return extra;
    }

    public int getCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27178")) {
            // The dispatched result is unboxed from Integer into the int return value.
            return (Integer) change.ipc$dispatch("27178", new Object[]{this});
        }
        return code;
    }

    /**
     * Returns the key field, which only the (int, String, Object) constructor sets.
     */
    public String getExtra(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27188")) {
            return (String) change.ipc$dispatch("27188", new Object[]{this});
        }
        return key;
    }

    public KeyedValue(int code, Object value, Object extra){
        this.code = code;
        this.value = value;
        this.extra = extra;
    }

    /**
     * When the second argument is a String, Java chooses this more specific overload, so new
     * KeyedValue(1, "a", v) sets key, not extra.
     */
    public KeyedValue(int code, String key, Object value) {
        this.code = code;
        this.key = key;
        this.value = value;
    }
}
