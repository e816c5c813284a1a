/*
 * Checked exception for the collection flow that carries an integer error code with its message;
 * the no-arg form leaves the code at 0.
 */
package com.alibaba.android.uc.business.bailing.collection;

/**
 * 合集流程中主动触发的异常，附带错误码
 */
public class CollectionException extends Exception {
    public int mCode;

    public CollectionException() {
    }

    public CollectionException(int code, String msg) {
        super(msg);
        mCode = code;
    }
}
