package com.alnonia.mobiledissector.sender.policy;

import android.content.Context;

import com.alnonia.mobiledissector.util.CommandType;

/**
 * The sending policy in force: each page view and event goes out as soon as it is recorded; a
 * session's launch goes out with the first of them.
 */
public class PolicyManager {
	public static final int POLICY_REALTIME = 1;

	private static final Policy realtime = new Policy() {
		@Override
		public int getPolicyType() {
			return POLICY_REALTIME;
		}

		@Override
		public void execute(CommandType type, Context context) {
			if (type != CommandType.LAUNCH) {
				flush(context);
			}
		}
	};

	public static Policy getCurrentPolicy(Context context) {
		return realtime;
	}
}
