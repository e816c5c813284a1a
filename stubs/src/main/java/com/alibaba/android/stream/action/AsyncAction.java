// Stand-in for Alibaba's stream library (not served): a step of a Stream that hands on its output later, through
// Result; each result handed on runs the rest of the stream.
package com.alibaba.android.stream.action;

public abstract class AsyncAction<I, O> {
    public abstract void action(I in, Result<O> out);

    public interface Result<O> {
        void result(O out);
    }
}
