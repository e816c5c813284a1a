package com.alibaba.android.agua.export.base.adapter;

/**
 * 签名验证
 */
public interface IVerifyAdapter {
    boolean checkSign(String content, String signValue);

    boolean checkSign(byte[] content, String signValue);

    boolean checkSignOfFile(String path, String signValue);
}
