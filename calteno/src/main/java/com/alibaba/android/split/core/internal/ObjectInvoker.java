package com.alibaba.android.split.core.internal;

/**
 * 交给 {@link SplitApkChecker} 的反射调用工具; 签名校验只用公开接口, 不经它调用
 */
public class ObjectInvoker {
}
