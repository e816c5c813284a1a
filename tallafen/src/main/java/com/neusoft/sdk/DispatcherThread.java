package com.neusoft.sdk;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * One tracking call handed to MainService. Its type says which: 1 an Activity, 2 a Fragment, 3
 * another object's page, 4 a named page, 5 a timed event, 6 a counted event, 7 the account and 8
 * a custom event; isStart tells a start (resume) from an end (pause).
 */
public class DispatcherThread implements Runnable {
	private final long startTime;
	private final long stopTime;
	private final Context context;
	private final Fragment fragment;
	private final Object base;
	private final int type;
	private final boolean isStart;
	private final String id;
	private final int num;
	private final String lable;
	private String map;
	private String value;

	public DispatcherThread(long startTime, long stopTime, Context context, Fragment fragment, Object base,
			int type, boolean isStart, String id, int num, String lable) {
		this.startTime = startTime;
		this.stopTime = stopTime;
		this.context = context;
		this.fragment = fragment;
		this.base = base;
		this.type = type;
		this.isStart = isStart;
		this.id = id;
		this.num = num;
		this.lable = lable;
	}

	/** A custom event (type 8) with its parameters as JSON text and its value. */
	public DispatcherThread(long startTime, long stopTime, Context context, int type, boolean isStart, int num,
			String eventId, String map, String value) {
		this(startTime, stopTime, context, null, null, type, isStart, eventId, num, "");
		this.map = map;
		this.value = value;
	}

	@Override
	public void run() {
		MainService service = MainService.getInstance();
		switch (type) {
		case 1:
			if (isStart) service.onResume(context, startTime, id);
			else service.onPause(context, stopTime, id);
			break;
		case 2:
			if (isStart) service.onResume(fragment, startTime, id);
			else service.onPause(fragment, stopTime, id);
			break;
		case 3:
			if (isStart) service.onResume(base, startTime, id);
			else service.onPause(base, stopTime, id);
			break;
		case 4:
			if (isStart) service.onPageStart(context, id, startTime);
			else service.onPageEnd(context, id, stopTime);
			break;
		case 5:
			if (isStart) service.onEventStart(context, id, lable, startTime);
			else service.onEventEnd(context, id, lable, stopTime);
			break;
		case 6:
			service.onEvent(context, id, lable, stopTime, num);
			break;
		case 7:
			service.setAccount(context, id);
			break;
		case 8:
			service.eventCustom(context, id, map, value, stopTime);
			break;
		default:
			break;
		}
	}
}
