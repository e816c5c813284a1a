/*
 * Holds two nullable values as a pair whose fields are final and set once. An instance is built
 * either with the constructor or with create, which first offers the call to the static patch
 * hook. No equals or hashCode is defined, so two pairs with the same contents are equal only when
 * they are the same object.
 */
package com.calteno.mvvm.livedata.pojo;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Value2<A, B> {
    // Hot-patch hook: when a patch is installed, calls are dispatched to it
    private static transient IpChange $ipChange;

    @Nullable
    public final A a;
    @Nullable
    public final B b;

    public Value2(@Nullable A a, @Nullable B b) {
        this.a = a;
        this.b = b;
    }

    public static <A, B> Value2<A, B> create(@Nullable A a, @Nullable B b) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13413")) {
            return (Value2<A, B>) change.ipc$dispatch("13413", new Object[]{a, b});
        }
        return new Value2<>(a, b);
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13418")) {
            return (String) change.ipc$dispatch("13418", new Object[]{this});
        }
        // Null components print as null; for example, create(1, null) gives Value2{a=1, b=null}.
        return "Value2{" +
                "a=" + a +
                ", b=" + b +
                '}';
    }
}
