// Stand-in for Alibaba's stream library (not served): a step of a Stream that turns its input into one output.
package com.alibaba.android.stream.action;

public abstract class Action<I, O> {
    public abstract O action(I in);
}
