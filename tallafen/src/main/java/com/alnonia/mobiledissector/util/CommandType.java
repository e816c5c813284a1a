package com.alnonia.mobiledissector.util;

/** The kinds of commands the tracker records. */
public enum CommandType {
	LAUNCH, PV, EVENT
}
