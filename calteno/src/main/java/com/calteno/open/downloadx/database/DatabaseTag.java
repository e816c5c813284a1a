/*
 * Result codes for database calls: zero on success, negative values for failure or exception.
 */
package com.calteno.open.downloadx.database;

public interface DatabaseTag {

    int DB_SUCCESS = 0;
    int DB_FAILED = -1;
    int DB_EXCEPTION = -2;
}
