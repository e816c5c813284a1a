package com.alnonia.mobiledissector.collector;

import android.content.Context;

/**
 * Turns what was collected into a command and stores it for the sending policy.
 */
public abstract class CommandHandler {

	public abstract void processPolicy(Context context);
}
