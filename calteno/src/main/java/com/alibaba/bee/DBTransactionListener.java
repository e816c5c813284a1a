package com.alibaba.bee;

public interface DBTransactionListener {
    void afterTransactionBegin(String dbName);

    void beforeTransactionCommit(String dbName);

    void beforeTransactionRollback(String dbName);
}
