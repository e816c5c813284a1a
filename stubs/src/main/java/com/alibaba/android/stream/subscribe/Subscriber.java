// Stand-in for Alibaba's stream library (not served): receives what comes out at the end of a Stream.
package com.alibaba.android.stream.subscribe;

public abstract class Subscriber<T> {
    public abstract void subscribe(T in);
}
