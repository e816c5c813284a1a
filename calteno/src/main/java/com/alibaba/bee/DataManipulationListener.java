package com.alibaba.bee;

/**
 * opType: 1 query, 2 insert, 3 update, 4 replace, 5 delete.
 */
public interface DataManipulationListener {
    void beforeProcess(String dbName, String tableName, int opType);

    void afterProcess(String dbName, String tableName, int opType);
}
