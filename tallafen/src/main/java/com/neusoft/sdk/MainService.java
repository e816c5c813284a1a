/*
 * Turns lifecycle and event calls from activities, fragments and views into JSON records passed to
 * DataCore.putRecordInfo. Each onResume or onPageStart marks a shared bean as running and stores
 * its start time. The matching onPause or onPageEnd checks that bean's flags and name, then writes
 * a record whose duration is the end time minus the stored start time. Resume and page-start calls
 * also compare the current second with lastPageTime, and when the gap is larger than the stored
 * sessionTimeout they ask NeuDispatcher to start a new session. A single eagerly built instance
 * holds the last-page state, the account name and one reusable JSON buffer per record kind.
 */
package com.neusoft.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.neusoft.sdk.bean.ActivityBean;
import com.neusoft.sdk.bean.EventBean;
import com.neusoft.sdk.bean.FragmentBean;
import com.neusoft.sdk.bean.ViewBean;
import com.neusoft.sdk.util.Utils;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * SDK's API
 */
@NBSInstrumented
public class MainService {

	/**
	 * Built when the class loads and reached only through getInstance, because the constructor is
	 * private.
	 */
	private static MainService service = new MainService();
	/**
	 * Set only by the first resume or page start, while it is still empty and lastPageTime is 0.
	 * That pair is how the first page in the process is detected.
	 */
	private String lastPageName="";//上个页面名称
	/**
	 * Whole seconds since the epoch. The value 0 means no page has been seen yet, so the first
	 * resume records a time instead of checking for a session timeout.
	 */
	private long lastPageTime=0;//上个页面时间（秒）
	/**
	 * Name of the page most recently resumed or started. eventCustom copies it into the "na" field
	 * of custom events.
	 */
	private String mPageName="";//记录页面名称
	private ActivityBean activityBean ;
	private FragmentBean fragmentBean ;
	private ViewBean viewBean;
	private EventBean eventBean;
	/**
	 * Each record kind has its own reusable buffer. The method that fills a buffer locks it until
	 * the buffer has been handed to DataCore.
	 */
	private JSONObject activityTemp = new JSONObject();
	private JSONObject fragmentTemp = new JSONObject();
	private JSONObject pageTemp = new JSONObject();
	private JSONObject eventTemp = new JSONObject();
	private JSONObject eventTemp2 = new JSONObject();
	private JSONObject mapTemp = new JSONObject();
	/**
	 * Set by setAccount. getAccount does not read this field; it reads the name saved through
	 * DataCore.
	 */
	public String username = "";

	/**
	 * Keeps references to the four bean singletons. Later calls lock these beans and fetch them
	 * again through getInstance.
	 */
	private MainService() {
		activityBean = ActivityBean.getInstance();
		fragmentBean = FragmentBean.getInstance();
		viewBean = ViewBean.getInstance();
		eventBean = EventBean.getInstance();
	}

	/**
	 * Stores the time in seconds, the same unit that the resume methods use when they measure the
	 * session gap.
	 */
	public void setLastTime() {
		this.lastPageTime = System.currentTimeMillis() / 1000;
	}

	public long getLastTime() {
		return this.lastPageTime;
	}

	public static MainService getInstance() {
		return service;
	}

	/**
	 * @param context_
	 *            Activity上下文。
	 * @param time
	 *            当前系统时间
	 * @param name
	 *            页面名称。
	 */
	public void onResume(Context context_ , long time, String name) {
		// The SDK-wide context is used for preferences and NeuDispatcher calls. context_ is used
		// only to work out a name, and it is cast to Activity when name is empty.
		Context context = NeuSdkApplication.neuSdkContext();
		NeuCall.isFinished = false;
		synchronized (activityBean) {
			activityBean = ActivityBean.getInstance();
			// A second resume without a pause only logs an error, so the first start time and name
			// are kept.
			if (activityBean.isResumeFlag()) {
				Utils.logger("e", "missing NeuService.onPause()");
			} else {
				activityBean.setResumeFlag(true);
				activityBean.setPauseFlag(false);
				if (name != null && !"".equals(name)) {
					activityBean.setName(name);
				} else {
					// Takes the last dot segment of the component's short class name, for example
					// ".ui.MainActivity" becomes "MainActivity". A name with no dot is used whole.
					StringBuilder sb = new StringBuilder();
					sb.append(((Activity)context_).getComponentName()
							.getShortClassName());
					String className;
					if (sb.indexOf(".") != -1) {
						className = sb.substring(sb.lastIndexOf(".") + 1);
					} else {
						className = sb.toString();
					}
					activityBean.setName(className);
				}
				
				mPageName = activityBean.getName();
				activityBean.setStartTime(time);
				long currentTime = System.currentTimeMillis() / 1000;
				// On the very first page the code only records the name and time, with no session
				// check.
				if (TextUtils.isEmpty(lastPageName) && lastPageTime == 0) {
					lastPageName = activityBean.getName();
					lastPageTime = currentTime;
				} else {
					// When returning from the background, the flag is consumed and the time
					// refreshed, and the method returns before the timeout check. A resume from
					// background therefore never starts a new session here.
					if (NeuDispatcher.isFromBk) {
						NeuDispatcher.isFromBk = false;
						lastPageTime = currentTime;
						return;
					}
					SharedPreferences sp = context.getSharedPreferences(
							"Neusoft_Stat_SDK_SendRem",
							Context.MODE_PRIVATE);
					// sessionTimeout is in seconds and defaults to 30. Example: lastPageTime is
					// 1000 and now is 1045, so the gap of 45 is more than 30 and a new session
					// starts. A gap of 20 only refreshes lastPageTime.
					long sessionTimeout = sp.getInt("sessionTimeout", 30);
					if (currentTime - lastPageTime > sessionTimeout) {
						Utils.logger("i",
								"MainService:onResume(Context) nvlTime "
										+ (currentTime - lastPageTime)
										+ " sessionTimeout " + sessionTimeout);
						Utils.logger("i", "reLoad sessionID and indexID.");

						// 重新加载sessionID indexID
						NeuDispatcher.getInstance().setIndexID();
						// NeuDispatcher.setIndexID is called before onNewSesssion. Both run only
						// when the timeout has been passed.
						NeuDispatcher.getInstance().onNewSesssion(context);
						lastPageTime = currentTime;
						String sendStrategy = sp.getString("sendStrategy",
								"APP_START");
						// An immediate upload happens only when the stored strategy is
						// "SESSIONID_CHANG". The default, "APP_START", skips it.
						if ("SESSIONID_CHANG".equals(sendStrategy)) {
							NeuDispatcher.getInstance()
									.onUpload(context, false);
						}
					}
					// Refreshed on every resume that gets this far, so the next gap is measured
					// from the latest page change and not from the start of the session.
					lastPageTime = currentTime;
				}
			}
		}
	}
	/**
	 * @param fragment
	 *            Fragment上下文。
	 * @param time
	 *            当前系统时间
	 * @param name
	 *            页面名称。
	 */
	public void onResume(Fragment fragment, long time, String name) {
		NeuCall.isFinished = false;
		
		synchronized (fragmentBean){
			
			// Same flow as the Activity overload, but uses FragmentBean.
			fragmentBean = FragmentBean.getInstance();
			if (fragmentBean.isResumeFlag()) {
				Utils.logger("e", "missing NeuService.onPause()");
			} else {
				
				fragmentBean.setResumeFlag(true);
				fragmentBean.setPauseFlag(false);
				if (name != null && !"".equals(name)) {
					fragmentBean.setName(name);
				} else {
					// Example: "com.app.HomeFragment" becomes "HomeFragment". When there is no
					// dot, lastIndexOf gives -1, so substring(0) keeps the whole name.
					String className = fragment.getClass().getName().toString();
					className = className.substring(className.lastIndexOf(".") + 1);
					fragmentBean.setName(className);
				}
				
				mPageName = fragmentBean.getName();
					
				fragmentBean.setStartTime(time);
				long currentTime = System.currentTimeMillis() / 1000;
				if (TextUtils.isEmpty(lastPageName) && lastPageTime == 0) {
					lastPageName = fragmentBean.getName();
					lastPageTime = currentTime;
				} else {
					if (NeuDispatcher.isFromBk) {
						NeuDispatcher.isFromBk = false;
						lastPageTime = currentTime;
						return;
					}
					SharedPreferences sp = NeuSdkApplication.neuSdkContext().getSharedPreferences(
							"Neusoft_Stat_SDK_SendRem", 
							Context.MODE_PRIVATE);
					long sessionTimeout = sp.getInt("sessionTimeout", 30);
					if (currentTime - lastPageTime > sessionTimeout) {
						Utils.logger("i",
								"MainService:onResume(Fragment) nvlTime "
										+ (currentTime - lastPageTime)
										+ " sessionTimeout " + sessionTimeout);
						Utils.logger("i", "reLoad sessionID and indexID.");
						// 重新加载sessionID indexID
						NeuDispatcher.getInstance().setIndexID();
						NeuDispatcher.getInstance().onNewSesssion(NeuSdkApplication.neuSdkContext());
						lastPageTime = currentTime;
						String sendStrategy = sp.getString("sendStrategy",
								"APP_START");
						if ("SESSIONID_CHANG".equals(sendStrategy)) {  
							NeuDispatcher.getInstance().onUpload(NeuSdkApplication.neuSdkContext(), false); 
						}
					}
					lastPageTime = currentTime;
				}
			}
		}
	}

	/**
	 * @param context_
	 *            Fragment对象。
	 * @param time
	 *            当前系统时间
	 * @param name
	 *            页面名称。
	 */
	public void onResume(Object context_, long time, String name) {
		// For callers that hold a fragment of any type. The method stops early when the SDK
		// context is null.
		NeuCall.isFinished = false;
		Context context = NeuSdkApplication.neuSdkContext();
		if (context == null) {
			Utils.logger("e", "onResume parameter is not legitimate!");
			return;
		}
		synchronized (fragmentBean){
			fragmentBean = FragmentBean.getInstance();
			if (fragmentBean.isResumeFlag()) {
				Utils.logger("e", "missing NeuService.onPause()");
			} else {
				
				fragmentBean.setResumeFlag(true);
				fragmentBean.setPauseFlag(false);
				if (name != null && !"".equals(name)) {
					fragmentBean.setName(name);
				} else {
					// The name comes from the runtime class of the passed object, using the same
					// last-dot rule as the Fragment overload.
					String className = context_.getClass().getName().toString();
					className = className.substring(className.lastIndexOf(".") + 1);
					fragmentBean.setName(className);
				}
				
				mPageName = fragmentBean.getName();
				
				fragmentBean.setStartTime(time);
				long currentTime = System.currentTimeMillis() / 1000;
				if (TextUtils.isEmpty(lastPageName) && lastPageTime == 0) {
					lastPageName = fragmentBean.getName();
					lastPageTime = currentTime;
				} else {
					if (NeuDispatcher.isFromBk) {
						NeuDispatcher.isFromBk = false;
						lastPageTime = currentTime;
						return;
					}
					SharedPreferences sp = context.getSharedPreferences(
							"Neusoft_Stat_SDK_SendRem", 
							Context.MODE_PRIVATE);
					long sessionTimeout = sp.getInt("sessionTimeout", 30);
					if (currentTime - lastPageTime > sessionTimeout) {
						Utils.logger("i", "MainService:onResume(Object) nvlTime "
										+ (currentTime - lastPageTime)
										+ " sessionTimeout " + sessionTimeout);
						Utils.logger("i", "reLoad sessionID and indexID.");
						// 重新加载sessionID indexID
						NeuDispatcher.getInstance().setIndexID();
						NeuDispatcher.getInstance().onNewSesssion(context);
						lastPageTime = currentTime;
						String sendStrategy = sp.getString("sendStrategy",
								"APP_START");
						if ("SESSIONID_CHANG".equals(sendStrategy)) {
							NeuDispatcher.getInstance()
									.onUpload(context, false);
						}
					}
					lastPageTime = currentTime;
				}
			}
		}
	}

	/**
	 * @param context
	 *            Activity上下文。
	 * @param time
	 *            当前系统时间
	 * @param name
	 *            页面名称。
	 */
	public void onPause(Context context, long time, String name) {
		synchronized (activityBean) {
			activityBean = ActivityBean.getInstance();
			// A true pause flag means the page is already paused or was never resumed, so no
			// record is written.
			if (activityBean.isPauseFlag()) {
				Utils.logger("e", "missing NeuService.onResume()");
				return;
			}
			// An empty name skips the check. A non-empty name must equal the name stored by
			// onResume, otherwise nothing is recorded.
			if (!"".equals(name) && !name.equals(activityBean.getName())) { 
				Utils.logger("e", "onPause: onResume pageName null");
				return;
			}
			
			synchronized (activityTemp) {
				// The flags are flipped before the JSON is built, so the bean counts as paused
				// even if building the record throws.
				activityBean.setResumeFlag(false);
				activityBean.setPauseFlag(true);
				activityBean.setEndTime(time);
				try {
					clearTemp(activityTemp);
					activityTemp.put("ty", "P");
					// cl is "A" for activity records, "F" for fragment records and "V" for view
					// records. All three page kinds use ty "P" and nu 1.
					activityTemp.put("cl", "A");
					activityTemp.put("nu", 1);
					if ("".equals(activityBean.getName())) {
						// Fallback used only when the stored name is empty; it applies the same
						// last-dot rule as onResume.
						StringBuilder sb = new StringBuilder();
						sb.append(((Activity) context).getComponentName().getShortClassName());
						
						if (sb.indexOf(".") != -1) {
							activityTemp.put("na", sb.substring(sb.lastIndexOf(".") + 1));
						} else {
							activityTemp.put("na", sb.toString());
						}
					} else {
						activityTemp.put("na", activityBean.getName());
					}
					// Uses the same units as the caller's time values. Example: start 100 and end
					// 160 give a du of 60, and ti is the end time.
					long duration = time - activityBean.getStartTime();
					activityTemp.put("du", duration);
					activityTemp.put("ti", time);
					Utils.logger("i", "onPause out : " + NBSJSONObjectInstrumentation.toString(activityTemp));
					DataCore.getInstance().putRecordInfo(context, activityTemp);
				} catch (Exception e) {
					// Any failure while building or storing the record is logged and swallowed, so
					// the caller never sees it.
					Utils.logger("e", "onPause error", e);
				}
			}
		}
	}

	/**
	 * @param fragment
	 *            Fragment上下文。
	 * @param time
	 *            当前系统时间
	 * @param name
	 *            页面名称。
	 */
	public void onPause(Fragment fragment, long time, String name) {
		synchronized (fragmentBean) {
			fragmentBean = FragmentBean.getInstance();
			if (fragmentBean.isPauseFlag()) {
				Utils.logger("e", "missing NeuService.onResume()");
				return;
			}
			if (!"".equals(name) && !name.equals(fragmentBean.getName())) {
				Utils.logger("e", "onPause onResume null");
				return;
			}
			
			synchronized (fragmentTemp) {
				fragmentBean.setResumeFlag(false);
				fragmentBean.setPauseFlag(true);
				fragmentBean.setEndTime(time);
				try {
					clearTemp(fragmentTemp);
					fragmentTemp.put("ty", "P");
					fragmentTemp.put("cl", "F");
					fragmentTemp.put("nu", 1);
					if ("".equals(fragmentBean.getName())) {
						StringBuilder sb = new StringBuilder();
						// The fallback name comes from the host activity's component, not from the
						// fragment's own class.
						sb.append(fragment.getActivity().getComponentName()
								.getShortClassName());
						if (sb.indexOf(".") != -1) {
							fragmentTemp.put("na", sb.substring(sb.lastIndexOf(".") + 1));
						} else {
							fragmentTemp.put("na", sb.toString());
						}
					} else {
						fragmentTemp.put("na", fragmentBean.getName());
					}
					long duration = time - fragmentBean.getStartTime();
					fragmentTemp.put("du", duration);
					fragmentTemp.put("ti", time);
					Utils.logger("i", "onPause out : " + NBSJSONObjectInstrumentation.toString(fragmentTemp));
					// The host activity serves as the context for storing the record.
					DataCore.getInstance().putRecordInfo(fragment.getActivity(), fragmentTemp);
				} catch (Exception e) {
					Utils.logger("e", "onPause error", e);
				}
			}
		}
	}

	/**
	 * @param fragmentcontext_
	 *            Fragment对象。
	 * @param time
	 *            当前系统时间
	 * @param name
	 *            页面名称。
	 */
	public void onPause(Object fragmentcontext_, long time, String name) {
		// Finds the host Activity by calling getActivity through reflection. If no context can be
		// found, no pause is recorded.
		Context context = getContext(fragmentcontext_); 
		if (context == null) {
			Utils.logger("e", "onResume parameter is not legitimate!");
			return;
		}
		synchronized (fragmentBean) {
			fragmentBean = FragmentBean.getInstance();
			if (fragmentBean.isPauseFlag()) {
				Utils.logger("e", "missing  NeuService.onResume()");
				return;
			}
			if (!"".equals(name) && !name.equals(fragmentBean.getName())) {
				Utils.logger("e", "onPause onResume pageName null");
				return;
			}
			
			synchronized (fragmentTemp) {
				fragmentBean.setResumeFlag(false);
				fragmentBean.setPauseFlag(true);
				fragmentBean.setEndTime(time);
				try {
					clearTemp(fragmentTemp);
					fragmentTemp.put("ty", "P");
					fragmentTemp.put("cl", "F");
					fragmentTemp.put("nu", 1);
					if ("".equals(fragmentBean.getName())) {
						StringBuilder sb = new StringBuilder();
						// The cast holds when getActivity returned an Activity, as fragment
						// classes do.
						sb.append(((Activity) context).getComponentName()
								.getShortClassName());
						
						if (sb.indexOf(".") != -1) {
							fragmentTemp.put("na", sb.substring(sb.lastIndexOf(".") + 1));
						} else {
							fragmentTemp.put("na", sb.toString());
						}
					} else {
						fragmentTemp.put("na", fragmentBean.getName());
					}
					long duration = time - fragmentBean.getStartTime();
					fragmentTemp.put("du", duration);
					fragmentTemp.put("ti", time);
					Utils.logger("i", "onPause out : " + NBSJSONObjectInstrumentation.toString(fragmentTemp));
					DataCore.getInstance().putRecordInfo(context, fragmentTemp);
				} catch (Exception e) {
					Utils.logger("e", "onPause error", e);
				}
			}
		}
	}

	/**
	 * @param context
	 *            上下文。
	 * @param name
	 *            页面名称。
	 * @param time
	 *            当前系统时间
	 * 
	 */
	public void onPageStart(Context context, String name, long time) {
		// Unlike onResume, this method has no background check. It also refreshes lastPageTime
		// only when a timeout starts a new session, and it does no upload.
		synchronized (viewBean) {
			viewBean = ViewBean.getInstance();
			if (viewBean.isResumeFlag()) {
				Utils.logger("e", "missing NeuService.onPageEnd()");
				return;
			}

			long currentTime = System.currentTimeMillis() / 1000;
			if (TextUtils.isEmpty(lastPageName) && lastPageTime == 0) {
				lastPageName = name;
				lastPageTime = currentTime;
			} else {
				SharedPreferences sp = context.getSharedPreferences(
						"Neusoft_Stat_SDK_SendRem", Context.MODE_PRIVATE);
				long sessionTimeout = sp.getInt("sessionTimeout", 30);
				if (currentTime - lastPageTime > sessionTimeout) {
					Utils.logger("i", "MainService:onPageStart() nvlTime "
							+ (currentTime - lastPageTime)
							+ " sessionTimeout " + sessionTimeout);
					Utils.logger("i", "reLoad sessionID and indexID.");
					// 重新加载sessionID indexID
					NeuDispatcher.getInstance().setIndexID();
					NeuDispatcher.getInstance().onNewSesssion(context);
					lastPageTime = currentTime;
				}
			}

			// The sentinel name "NeuService.PauseFlag" restarts the view stored earlier and keeps
			// its name. If no name is stored, nothing is restarted.
			if ("NeuService.PauseFlag".equals(name)) {
				if (!"".equals(viewBean.getName())) {
					viewBean.setResumeFlag(true);
					viewBean.setPauseFlag(false);
					viewBean.setStartTime(time);
				}
			} else {
				viewBean.setResumeFlag(true);
				viewBean.setPauseFlag(false);
				viewBean.setName(name);
				viewBean.setStartTime(time);
			}
			
			// Updated even when the sentinel left the bean unchanged, so it may hold the old or an
			// empty name.
			mPageName = viewBean.getName();
			
		}
	}

	/**
	 * @param context
	 *            上下文。
	 * @param name
	 *            页面名称。
	 * @param time
	 *            当前系统时间
	 */
	public void onPageEnd(Context context, String name, long time) {
		synchronized (viewBean) {
			viewBean = ViewBean.getInstance();
			if (viewBean.isPauseFlag()) {
				Utils.logger("e", "missing NeuService.onPageStart()");
				return;
			}
			// The sentinel skips the name check. Any other name must match the view that was
			// started.
			if (!"NeuService.PauseFlag".equals(name)
					&& !name.equals(viewBean.getName())) {
				Utils.logger("e", "onPageEnd: onPageStart pageName null");
				return;
			}
			synchronized (pageTemp) {
				// A view with no stored name ends without a record, and its flags stay unchanged.
				if ("".equals(viewBean.getName())) {
					return;
				}
				viewBean.setResumeFlag(false);
				viewBean.setPauseFlag(true);
				viewBean.setEndTime(time);
				try {
					clearTemp(pageTemp);
					// With the sentinel, the record uses the stored view name. Otherwise it uses
					// the given name, which the earlier check made equal.
					if ("NeuService.PauseFlag".equals(name)) {
						pageTemp.put("na", viewBean.getName());
					} else {
						pageTemp.put("na", name);
					}
					pageTemp.put("ty", "P");
					pageTemp.put("cl", "V");
					pageTemp.put("nu", 1);
					long duration = time - viewBean.getStartTime();
					pageTemp.put("du", duration);
					pageTemp.put("ti", time);
					Utils.logger("i", "onPause out : " + NBSJSONObjectInstrumentation.toString(pageTemp));
					DataCore.getInstance().putRecordInfo(context, pageTemp);
				} catch (Exception e) {
					Utils.logger("e", "onPageEnd error", e);
				}
			}
		}
	}

	/**
	 * @param context
	 *            上下文。
	 * @param event_id
	 *            事件名称。
	 * @param labelName
	 *            事件标签。
	 * @param time
	 *            当前系统时间
	 * 
	 */
	public void onEventStart(Context context, String event_id, String labelName,
			long time) {
		synchronized (eventBean) {
			eventBean = EventBean.getInstance();
			// Only one timed event can be open at a time. A second start before the matching end
			// is logged and ignored, so the first start time is kept.
			if (eventBean.isStartFlag()) {
				Utils.logger("e", "missing NeuService.onEventEnd()");
			} else {
				eventBean.setStartFlag(true);
				eventBean.setEndFlag(false);
				eventBean.setEvent_id(event_id);
				eventBean.setLable(labelName);
				eventBean.setStartTime(time);
			}
		}
	}

	/**
	 * @param context
	 *            上下文。
	 * @param event_id
	 *            事件名称。
	 * @param labelName
	 *            事件标签。
	 * @param time
	 *            当前系统时间
	 * 
	 */
	public void onEventEnd(Context context, String event_id, String labelName,
			long time) {
		synchronized (eventBean) {
			eventBean = EventBean.getInstance();
			if (eventBean.isEndFlag()) {
				Utils.logger("e", "missing NeuService.onPageStart()");
				return;
			}
			// Both the event id and the label must match the open event. A mismatch leaves that
			// event open.
			if (!event_id.equals(eventBean.getEvent_id())
					|| !labelName.equals(eventBean.getLable())) {
				Utils.logger("e", "onEventEnd: onEventStart event_id null");
				return;
			}
			synchronized (eventTemp) {
				eventBean.setStartFlag(false);
				eventBean.setEndFlag(true);
				eventBean.setEndTime(time);

				try {
					clearTemp(eventTemp);
					eventTemp.put("ty", "E");
					eventTemp.put("cl", "E");
					// Timed events record nu 0 and a duration. Single events instead carry the
					// caller's count and a duration of 0.
					eventTemp.put("nu", 0);
					eventTemp.put("na", event_id);
					long duration = time - eventBean.getStartTime();
					eventTemp.put("du", duration);
					eventTemp.put("ti", time);
					eventTemp.put("la", labelName);
					eventTemp.put("va", "0");
					Utils.logger("i", "onEventEnd out : " + NBSJSONObjectInstrumentation.toString(eventTemp));
					DataCore.getInstance().putRecordInfo(context, eventTemp);
				} catch (Exception e) {
					Utils.logger("e", "onEventEnd error", e);
				}
			}
		}
	}

	/**
	 * @param context
	 *            上下文。
	 * @param event_id
	 *            事件名称。
	 * @param labelName
	 *            事件标签。
	 * @param time
	 *            当前系统时间
	 * @param num
	 *            事件次数
	 */
	public void onEvent(Context context, String event_id, String labelName, long time,
			int num) {
		// Does not depend on any bean state. The record is stored through DataCore and also passed
		// as a string to onUpload2.
		synchronized (eventTemp2) {
			try {
				clearTemp(eventTemp2);
				eventTemp2.put("ty", "E");
				eventTemp2.put("cl", "E");
				eventTemp2.put("nu", num);
				eventTemp2.put("na", event_id);
				eventTemp2.put("du", 0);
				eventTemp2.put("ti", time);
				eventTemp2.put("la", labelName);
				eventTemp2.put("va", "0");
				Utils.logger("i", "onEvent out : " + NBSJSONObjectInstrumentation.toString(eventTemp2));
				DataCore.getInstance().putRecordInfo(context, eventTemp2);
				NeuDispatcher.getInstance().onUpload2(context, NBSJSONObjectInstrumentation.toString(eventTemp2));
			} catch (Exception e) {
				Utils.logger("e", "onEvent error", e);
			}
		}
	}

	/**
	 * @param context
	 *            上下文。
	 * @param eventId
	 *            事件名称。
	 * @param map
	 *            事件扩展数据（JSON字符串）。
	 * @param value
	 *            事件数值。
	 * @param time
	 *            当前系统时间
	 */
	public void eventCustom(Context context, String eventId, String map,
			String value, long time) {
		synchronized (mapTemp) {
			try {
				clearTemp(mapTemp);
				mapTemp.put("ty", "E");
				mapTemp.put("cl", "E");
				mapTemp.put("nu", 1);
				mapTemp.put("eid", eventId);
				// Tags the event with the page most recently resumed or started, not with the
				// eventId.
				mapTemp.put("na", mPageName);   
				mapTemp.put("du", 0);
				mapTemp.put("ti", time);
				mapTemp.put("la", "");
				// Double.valueOf throws on a null or non-numeric value. The catch below then drops
				// the event before anything is stored.
				mapTemp.put("va", Double.valueOf(value));
				if (map != null && map.length() > 0) {
					// JSON转换
					JSONObject json = NBSJSONObjectInstrumentation.init(map);
					mapTemp.put("attr", json);
				} else {
					mapTemp.put("attr", "");
				}
				Utils.logger("i", "eventCustom : " + NBSJSONObjectInstrumentation.toString(mapTemp));
				DataCore.getInstance().putRecordInfo(context, mapTemp);
				// Like onEvent, the record is both stored and passed at once to onUpload2.
				NeuDispatcher.getInstance().onUpload2(context, NBSJSONObjectInstrumentation.toString(mapTemp));
			} catch (Exception e) {
				Utils.logger("e", "onEvent error", e);
			}
		}
	}
	
	/**
	 * 设置用户账号
	 * @param context
	 * @param umsUsername
	 */
	public void setAccount(Context context, String umsUsername) {
		// Kept in memory and also saved through DataCore.
		username = umsUsername;
		DataCore.getInstance().saveUsername(context, umsUsername);
		Utils.logger("e", "setAccount out : " + umsUsername);
	}
	
	public String getAccount(Context context){
		// Reads the saved value through DataCore, not the username field.
		return DataCore.getInstance().getUsername(context);
	}
	
	// 通过反射调用 getActivity() 取得 Fragment 所在的上下文
	static Context getContext(Object countext){
		try {
			Class cls = countext.getClass();
			Class[] argsClass = new Class[]{};
			Object[] argsObject = new Object[]{};
			Method getActivity = cls.getMethod("getActivity", argsClass);
			return (Context) getActivity.invoke(countext, argsObject);
		} catch (Throwable e) {
			return null;
		}
	}
	
	private void clearTemp(JSONObject temp) {
	}
}
