package com.alibaba.android.agua.export.base.adapter;

public interface IAssert {
    void assertDie(String tips);
}
