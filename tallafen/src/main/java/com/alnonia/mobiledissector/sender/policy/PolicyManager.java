package com.alnonia.mobiledissector.sender.policy;

import android.content.Context;

import com.alnonia.mobiledissector.util.CommandType;

/**
 * The sending policy in force: each command goes out as soon as it is recorded.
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
			flush(context);
		}
	};

	public static Policy getCurrentPolicy(Context context) {
		return realtime;
	}
}
