package com.alibaba.bee;

public interface SQLiteTransactionListener {
    void onBegin();

    void onCommit();

    void onRollback();
}
