package com.calteno.open.seer.store.repository.db.entry;

/**
 * A row of the seer log table.
 */
public interface ILogTableEntry {
}
