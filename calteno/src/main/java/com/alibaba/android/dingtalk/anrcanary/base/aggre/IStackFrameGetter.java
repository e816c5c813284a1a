/*
 * Extracts a StackTraceElement from a stack item of any type.
 */
package com.alibaba.android.dingtalk.anrcanary.base.aggre;

public interface IStackFrameGetter {
    StackTraceElement getFrame(Object obj);
}
