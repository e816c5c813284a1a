package com.alnonia.videotracker.util;

public class UniqueIDGenerator {

	/** A non-negative number that stays the same for the same id. */
	public static int GetCodeOfID(String id) {
		return id == null ? 0 : id.hashCode() & 0x7fffffff;
	}
}
