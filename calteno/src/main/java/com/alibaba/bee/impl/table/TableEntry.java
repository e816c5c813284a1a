package com.alibaba.bee.impl.table;

/**
 * A row type of a bee table: its table is named by {@link DBTable} and its columns are the fields marked with
 * {@link DBColumn}.
 */
public interface TableEntry {
}
