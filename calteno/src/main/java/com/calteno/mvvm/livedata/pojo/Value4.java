/*
 * Holds four nullable values in final fields that are set once by the constructor, so an instance
 * never changes after it is built, though the objects it points to still may. create returns the
 * same kind of object as the constructor but first offers the call to the static patch hook. There
 * is no equals or hashCode override, so comparisons use object identity rather than contents.
 */
package com.calteno.mvvm.livedata.pojo;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Value4<A, B, C, D> {
    // Hot-patch hook: when a patch is installed, calls are dispatched to it
    private static transient IpChange $ipChange;

    @Nullable
    public final A a;
    @Nullable
    public final B b;
    @Nullable
    public final C c;
    @Nullable
    public final D d;

    public Value4(@Nullable A a, @Nullable B b, @Nullable C c, @Nullable D d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Arguments are passed in order a, b, c, d, both to the patch hook and to the constructor.
     */
    public static <A, B, C, D> Value4<A, B, C, D> create(@Nullable A a, @Nullable B b, @Nullable C c, @Nullable D d) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13437")) {
            return (Value4<A, B, C, D>) change.ipc$dispatch("13437", new Object[]{a, b, c, d});
        }
        return new Value4<>(a, b, c, d);
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13498")) {
            return (String) change.ipc$dispatch("13498", new Object[]{this});
        }
        // Fields print in declaration order with nulls shown as null, e.g. create(1, null, "x", 2)
        // gives Value4{a=1, b=null, c=x, d=2}.
        return "Value4{" +
                "a=" + a +
                ", b=" + b +
                ", c=" + c +
                ", d=" + d +
                '}';
    }
}
