package com.alibaba.android.split.core.internal;

/**
 * 反射调用隐藏接口的工具, 交给 {@link SplitApkChecker} 持有
 */
public class ObjectInvoker {
}
