/*
 * Converts the player's own log levels, held as fixed int codes, to and from Logger.LogLevel by
 * comparing numeric values, and reads the current level from ErrorStrategySwitch through
 * getFromAgua.
 */
package com.calteno.open.mediacore.bean;

import com.cicada.player.utils.Logger;

import unnamed.ErrorStrategySwitch;

public enum MediaLogLevel {
	LOG_LEVEL_NONE(0),
	LOG_LEVEL_FATAL(8),
	LOG_LEVEL_ERROR(16),
	LOG_LEVEL_WARNING(24),
	LOG_LEVEL_INFO(32),
	LOG_LEVEL_DEBUG(48),
	LOG_LEVEL_TRACE(56);

	public static final int LOG_LEVEL_AGUA_VALUE = -1;
	/**
	 * These constants repeat the enum codes as compile-time ints; the enum constructor does not
	 * read them, so each value must be kept equal to its enum constant by hand.
	 */
	public static final int LOG_LEVEL_NONE_VALUE = 0;
	public static final int LOG_LEVEL_FATAL_VALUE = 8;
	public static final int LOG_LEVEL_ERROR_VALUE = 16;
	public static final int LOG_LEVEL_WARNING_VALUE = 24;
	public static final int LOG_LEVEL_INFO_VALUE = 32;
	public static final int LOG_LEVEL_DEBUG_VALUE = 48;
	public static final int LOG_LEVEL_TRACE_VALUE = 56;

	private int mValue;

	MediaLogLevel(int value) {
		this.mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	public static MediaLogLevel getFromAgua() {
		return getMediaLogLevel(ErrorStrategySwitch.getLogLevel());
	}

	/**
	 * Matching is by number, tested from fatal to trace: LOG_LEVEL_WARNING (24) returns
	 * AF_LOG_LEVEL_WARNING only if that constant's getValue() is also 24. Any number with no
	 * match, LOG_LEVEL_NONE included, falls to AF_LOG_LEVEL_NONE, and a null argument throws
	 * NullPointerException.
	 */
	public static Logger.LogLevel getLogLevel(MediaLogLevel mediaLogLevel) {
		int value = mediaLogLevel.getValue();
		if (value == Logger.LogLevel.AF_LOG_LEVEL_FATAL.getValue()) {
			return Logger.LogLevel.AF_LOG_LEVEL_FATAL;
		} else if (value == Logger.LogLevel.AF_LOG_LEVEL_ERROR.getValue()) {
			return Logger.LogLevel.AF_LOG_LEVEL_ERROR;
		} else if (value == Logger.LogLevel.AF_LOG_LEVEL_WARNING.getValue()) {
			return Logger.LogLevel.AF_LOG_LEVEL_WARNING;
		} else if (value == Logger.LogLevel.AF_LOG_LEVEL_INFO.getValue()) {
			return Logger.LogLevel.AF_LOG_LEVEL_INFO;
		} else if (value == Logger.LogLevel.AF_LOG_LEVEL_DEBUG.getValue()) {
			return Logger.LogLevel.AF_LOG_LEVEL_DEBUG;
		} else if (value == Logger.LogLevel.AF_LOG_LEVEL_TRACE.getValue()) {
			return Logger.LogLevel.AF_LOG_LEVEL_TRACE;
		} else {
			return Logger.LogLevel.AF_LOG_LEVEL_NONE;
		}
	}

	/**
	 * The same number match in reverse: a Logger level whose value equals none of 8, 16, 24, 32,
	 * 48 or 56 becomes LOG_LEVEL_NONE.
	 */
	public static MediaLogLevel getMediaLogLevel(Logger.LogLevel logLevel) {
		int value = logLevel.getValue();
		if (value == LOG_LEVEL_FATAL.getValue()) {
			return LOG_LEVEL_FATAL;
		} else if (value == LOG_LEVEL_ERROR.getValue()) {
			return LOG_LEVEL_ERROR;
		} else if (value == LOG_LEVEL_WARNING.getValue()) {
			return LOG_LEVEL_WARNING;
		} else if (value == LOG_LEVEL_INFO.getValue()) {
			return LOG_LEVEL_INFO;
		} else if (value == LOG_LEVEL_DEBUG.getValue()) {
			return LOG_LEVEL_DEBUG;
		} else if (value == LOG_LEVEL_TRACE.getValue()) {
			return LOG_LEVEL_TRACE;
		} else {
			return LOG_LEVEL_NONE;
		}
	}

}
