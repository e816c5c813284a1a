package com.alibaba.bee;

public interface DBStatusListener {
    void onOpen(String dbName);

    void onClose(String dbName);

    void onDelete(String dbName);
}
