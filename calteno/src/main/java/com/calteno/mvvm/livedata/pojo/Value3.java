/*
 * Holds three nullable values in final fields that are set once by the constructor. create builds
 * the same object but first offers the call to the static patch hook. Since equals and hashCode
 * are not overridden, two instances holding equal values are still unequal unless they are the
 * same object, so they should not be used as map keys by content.
 */
package com.calteno.mvvm.livedata.pojo;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Value3<A, B, C> {
    // Hot-patch hook: when a patch is installed, calls are dispatched to it
    private static transient IpChange $ipChange;

    @Nullable
    public final A a;
    @Nullable
    public final B b;
    @Nullable
    public final C c;

    public Value3(@Nullable A a, @Nullable B b, @Nullable C c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static <A, B, C> Value3<A, B, C> create(@Nullable A a, @Nullable B b, @Nullable C c) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13428")) {
            return (Value3<A, B, C>) change.ipc$dispatch("13428", new Object[]{a, b, c});
        }
        return new Value3<>(a, b, c);
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13430")) {
            return (String) change.ipc$dispatch("13430", new Object[]{this});
        }
        // Each component is concatenated as is, so nulls appear as null, e.g. Value3{a=x, b=null,
        // c=2}.
        return "Value3{" +
                "a=" + a +
                ", b=" + b +
                ", c=" + c +
                '}';
    }
}
