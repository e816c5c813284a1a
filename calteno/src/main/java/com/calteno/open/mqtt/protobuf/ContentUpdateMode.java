/*
 * Maps the three content update modes to the numbers they carry on the wire for protobuf-lite enum
 * fields. forNumber turns a wire number back into a constant, and the value map passes that lookup
 * to the protobuf runtime.
 */
package com.calteno.open.mqtt.protobuf;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.Internal;

public enum ContentUpdateMode
implements Internal.EnumLite {
    add(0),
    update(1),
    delete(2),
    /**
     * Stands for a wire number that no constant here lists; getNumber gives -1 for it, yet
     * forNumber(-1) returns null, not this constant.
     */
    UNRECOGNIZED(-1);

    public static final int add_VALUE = 0;
    public static final int update_VALUE = 1;
    public static final int delete_VALUE = 2;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ContentUpdateMode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Numbers outside 0 to 2 give null, so callers must check the result: forNumber(1) gives
     * update, forNumber(5) gives null.
     */
    public static ContentUpdateMode forNumber(int value) {
        switch (value) {
            case 0: return add;
            case 1: return update;
            case 2: return delete;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<ContentUpdateMode>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            ContentUpdateMode> internalValueMap =
            new Internal.EnumLiteMap<ContentUpdateMode>() {
                // Hot-patch hook set by the instant runtime
                private static transient IpChange $ipChange;

                @Override
                public ContentUpdateMode findValueByNumber(int number) {
                    // A hot-patch registered for this key replaces the lookup entirely; otherwise
                    // the plain forNumber mapping runs.
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "23614")) {
                        return (ContentUpdateMode) change.ipc$dispatch("23614", new Object[]{this, number});
                    }
                    return ContentUpdateMode.forNumber(number);
                }
            };


    private final int value;

    ContentUpdateMode(int value) {
        this.value = value;
    }
}
