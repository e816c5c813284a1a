/*
 * Frame getter for plain stacks, casting each item straight to StackTraceElement.
 */
package com.alibaba.android.dingtalk.anrcanary.base.aggre;

public class StackFrameGetter implements IStackFrameGetter {
    @Override
    public StackTraceElement getFrame(Object o) {
        return (StackTraceElement) o;
    }

}
