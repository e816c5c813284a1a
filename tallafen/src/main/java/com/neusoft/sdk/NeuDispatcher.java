/*
 * Records analytics for activities, fragments, arbitrary objects, pages, events and accounts
 * through one process-wide singleton. The first resume, page-start, event-start, event or
 * custom-event call while the flag is set picks a random index ID and runs onOpen. onOpen saves
 * settings, creates a session ID and may trigger an upload. Each record is built by a
 * DispatcherThread whose run() is called directly, so it executes on the caller's thread. Config
 * saving, location saving, uploads and recommendation queries are instead posted to a single
 * background HandlerThread whose handler and static flags all calls share.
 */
package com.neusoft.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.Fragment;

import com.neusoft.sdk.util.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 统计实现中心类
 * 
 */

public class NeuDispatcher {

    // handler线程
    private static Handler handler;
    // 异步处理线程
    private static HandlerThread handlerThread = new HandlerThread(
	    "SessionAnalysisThread");
    // 第一次加载标志
    static boolean firstLoadFlag = true;
    // 从后台进入标记
    static boolean isFromBk = false;

    /**
     * Created after handlerThread because static fields initialize in textual order, so the
     * constructor finds handlerThread already built.
     */
    private static NeuDispatcher instance = new NeuDispatcher();

    private static AtomicInteger counter = new AtomicInteger(0);
    // session id
    public String sessionID = "";
    // index id
    public int indexID = 1;
    // 请求次数
    public int uploadTimes = 1;
    // address
    public String address = "";

    // 构造方法
    private NeuDispatcher() {
	// The thread must be started before getLooper(), which waits until the started thread has
	// prepared its looper; every post in this class goes to that looper.
	handlerThread.start();
	handlerThread.setPriority(Thread.MAX_PRIORITY);
	handler = new Handler(handlerThread.getLooper());
    }

    public static NeuDispatcher getInstance() {
	return instance;
    }

    /**
     * app冷启动处理
     * 
     * @param context
     */
    void onOpen(Context context) {
	// Config saving is queued on the background thread, whereas the new session below is created
	// synchronously before the timeout check.
	handler.post(new SaveConfigThread(context));// 保存接收器设置参数
	onNewSesssion(context);// 创建sessionid
	boolean isUpload = false;
	long lastTime = MainService.getInstance().getLastTime();
	long currentTime = System.currentTimeMillis() / 1000;

	long sessionTimeout_ = NeuSdkApplication.neuSdkContext().getSharedPreferences(
		"Neusoft_Stat_SDK_SendRem", Context.MODE_PRIVATE).getInt(
		"sessionTimeout", 30);
	// Times are in seconds, with a stored default of 30. Example: lastTime 1000 and now 1029 gives
	// 29 < 30, so no upload; now 1030 uploads. A lastTime of 0 means none was recorded, so it
	// uploads.
	if (lastTime == 0 || currentTime - lastTime >= sessionTimeout_) {
	    isUpload = true;
	}
	if (isUpload) {
	    // 上传
	    getInstance().onUpload(context, false);
	}
    }

    /**
     * 创建新的sessionid
     * 
     * @param context
     */
    void onNewSesssion(Context context) {
	// A fresh random UUID per session; GetStaticDateThread then runs on the caller's thread, while
	// location saving is queued.
	sessionID = UUID.randomUUID().toString();
	Utils.logger("d", "NeuDispatcher:onNewSesssion() sessionID: " + sessionID);
	new GetStaticDateThread(context, System.currentTimeMillis() / 1000).run();
	handler.post(new SaveLocationInfo(context));
    }

    /**
     * 设置indexID
     */
    void setIndexID() {
        // Math.random() lies in [0,1), so the index falls in 0..999999.
        indexID = (int) (Math.random() * 1000000);
	Utils.logger("d", "NeuDispatcher:setIndexID() indexID: " + indexID);
    }

    /**
     * 上传消息
     * @param context
     * @param isback 
     */
    void onUpload(Context context, boolean isback) {
	// With the onlyWIFI preference set and Wi-Fi inactive, nothing is sent; otherwise the upload
	// is queued only when a connection exists and dropped without notice when not.
	if (context.getSharedPreferences("Neusoft_Stat_SDK_SendRem",
		Context.MODE_PRIVATE).getBoolean("onlyWIFI", false)
		&& !Utils.isWifiActive(context)) {
	    return;
	}
	if (Utils.isConnect(context))
	    handler.post(new UploadDataThread(context, isback));
    }

    /**
     * 请求消息
     * @param context
     * @param param 
     */
    void onUpload2(Context context, String param) {
        // Unlike onUpload, no Wi-Fi-only preference is checked here.
        if (Utils.isConnect(context))
           handler.post(new UploadDataThread2(context, param));
    }
    
    /**
     * Activity中.onresume()中使用,或在Fragment.onCreate()方法中使用
     * 
     * @param context
     * @param startId 页面id
     * @param startTime 页面开始的时间
     */

    public void onResume(Context context, String startId, long startTime) {
	Utils.logger("d", "NeuDispatcher:Activity onResume()");
	// Only a call made while the flag is set opens the session; the type code passed below is 1
	// for a Context, 2 for a Fragment and 3 for any other object.
	if (firstLoadFlag) {
	    firstLoadFlag = false;
	    NeuCall.isFinished = false;
	    setIndexID();
	    onOpen(context);
	}
	new DispatcherThread(startTime, 0, context, null, null,
		1, true, startId, 0, "").run();
    }

    public void onResume(Fragment base, String startId, long startTime) {
	Utils.logger("d", "NeuDispatcher:Fragment onResume()");
	if (firstLoadFlag) {
	    firstLoadFlag = false;
	    NeuCall.isFinished = false;
	    setIndexID();
	    // The session is opened with the fragment's host activity as its context.
	    onOpen(base.getActivity());
	}
	new DispatcherThread(startTime, 0, null, base, null,
		2, true, startId, 0, "").run();
    }

    public void onResume(Object base, String startId, long startTime) {
	Utils.logger("d", "NeuDispatcher:Object onResume()");
	if (firstLoadFlag) {
	    firstLoadFlag = false;
	    NeuCall.isFinished = false;
	    setIndexID();
	    // A context is obtained from the arbitrary object through MainService before opening the
	    // session.
	    onOpen(MainService.getContext(base));
	}
	new DispatcherThread(startTime, 0, null, null, base,
		3, true, startId, 0, "").run();
    }

    /**
     * Activity中.onPause()中使用
     * @param context
     * @param stopId 页面id
     * @param stopTime 页面结束的时间
     */

    public void onPause(Context context, String stopId, long stopTime) {
	Utils.logger("d", "NeuDispatcher:Activity onPause()");
	// Pause calls never open a session; they pass only the stop time, with start time 0 and the
	// same type code as the matching resume.
	new DispatcherThread(0, stopTime, context, null, null,
		1, false, stopId, 0, "").run();
    }

    public void onPause(Fragment base, String stopId, long stopTime) {
	Utils.logger("d", "NeuDispatcher:Fragment onPause()");
	new DispatcherThread(0, stopTime, null, base, null,
		2, false, stopId, 0, "").run();
    }

    public void onPause(Object base, String stopId, long stopTime) {
	Utils.logger("d", "NeuDispatcher:Object onPause()");
	new DispatcherThread(0, stopTime, null, null, base,
		3, false, stopId, 0, "").run();
    }

    /**
     * 页面统计
     * @param context
     * @param startId
     * @param startTime
     */

    public void onPageStart(Context context, String startId, long startTime) {
	Utils.logger("d", "NeuDispatcher:onPageStart()");
	if (firstLoadFlag) {
	    setIndexID();
	    firstLoadFlag = false;
	    onOpen(context);
	}
	// Type code 4 marks page tracking; true marks a start and false an end.
	new DispatcherThread(startTime, 0, context, null, null,
		4, true, startId, 0, "").run();
    }

    public void onPageEnd(Context context, String stopId, long stopTime) {
	Utils.logger("d", "NeuDispatcher:onPageEnd()");
	new DispatcherThread(0, stopTime, context, null, null,
		4, false, stopId, 0, "").run();
    }
    /**
     * 事件统计时间
     * @param context
     * @param startEventId
     * @param lable 
     * @param startTime
     */

    public void onEventStart(Context context, String startEventId, String lable,
	    long startTime) {
	Utils.logger("d", "NeuDispatcher:onEventStart()");
	if (firstLoadFlag) {
	    setIndexID();
	    firstLoadFlag = false;
	    onOpen(context);
	}
	// Type code 5 is timed events; the label is passed with both the start and the end.
	new DispatcherThread(startTime, 0, context, null, null,
		5, true, startEventId, 0, lable)
		.run();
    }

    public void onEventEnd(Context context, String stopEventId, String lable,
	    long stopTime) {
	Utils.logger("d", "NeuDispatcher:onEventEnd()");
	new DispatcherThread(0, stopTime, context, null, null,
		5, false, stopEventId, 0, lable)
		.run();
    }
    
    /**
     * 事件统计数量
     * @param context
     * @param eventId 
     * @param lable 
     * @param time 
     */

    public void onEvent(Context context, String eventId, String lable, long time) {
	Utils.logger("d", "NeuDispatcher:onEvent()");
	if (firstLoadFlag) {
	    firstLoadFlag = false;
	    setIndexID();
	    onOpen(context);
	}
	// Type code 6 counts events; this overload always records a count of 1 and passes the time as
	// the stop time.
	new DispatcherThread(0, time, context, null, null,
		6, false, eventId, 1, lable).run();
    }

    /**
     * 事件统计数量
     * @param context
     * @param eventId
     * @param lable 
     * @param time 
     * @param num 
     */
    
    public void onEvent(Context context, String eventId, String lable, long time, int num) {
	Utils.logger("d", "NeuDispatcher:onEvent() param:num");
	if (firstLoadFlag) {
	    firstLoadFlag = false;
	    setIndexID();
	    onOpen(context);
	}
	// Same as the overload above, but the caller-supplied num is passed as the count.
	new DispatcherThread(0, time, context, null, null,
		6, false,eventId, num, lable).run();
    }
    
    /**
     * 自定义事件统计数量
     * @param context 
     * @param eventId 
     * @param map 
     * @param value 
     * @param time 
     */
    
    public void eventCustom(Context context, String eventId, String map, String value, long time) {
	Utils.logger("d", "NeuDispatcher:eventCustom() param:num");
	if (firstLoadFlag) {
	    firstLoadFlag = false;
	    setIndexID();
	    onOpen(context);
	}
	// The last-activity time is refreshed before dispatch; it is the value that onOpen compares
	// against the session timeout.
	MainService.getInstance().setLastTime();
	// A different DispatcherThread constructor, with type code 8, carries the map and value
	// strings.
	new DispatcherThread(0, time, context, 8, false,
		1, eventId,map,value).run();
    }

    /**
     * 设置当前账号，可选MD5加密
     */

    public void setAccount(Context context, String accountID,
	    boolean needEncryption) {
	// When encryption is requested, the raw account ID is replaced by its 32-character hex MD5
	// before being dispatched with type code 7; no session is opened here.
	if (needEncryption) {
	    accountID = Md5(accountID);
	}
	new DispatcherThread(0, 0, context, null, null,
		7, false, accountID, 0, "").run();

    }
    

    public void doQueryRec(Context context, String scenarioId, String itemId, RecResultCallback cb) {
        // The query runs on the background thread; results reach the caller only through the
        // callback.
        handler.post(new QueryRecThread(context, scenarioId, itemId, cb));
    }
    // MD5加密，返回十六进制字符串
    private String Md5(String file) {
	MessageDigest messagedigest;
	String s = "";
	try {
	    messagedigest = MessageDigest.getInstance("MD5");
	    messagedigest.update(file.getBytes());
	    byte digest[] = messagedigest.digest();
	    System.out.println(digest.length);
	    StringBuffer stringbuffer = new StringBuffer("");
	    for (int i = 0; i < digest.length; i++) {
		// Java bytes are signed, so adding 256 maps them to 0..255; values under 16 get a leading
		// zero so each byte yields two hex digits, e.g. -1 becomes 255 ("ff") and 10 becomes "0a".
		int j = digest[i];
		if (j < 0)
		    j += 256;
		if (j < 16)
		    stringbuffer.append("0");
		stringbuffer.append(Integer.toHexString(j));
	    }
	    s = stringbuffer.toString();
	} catch (NoSuchAlgorithmException e) {
	    // If MD5 is unavailable, the empty string is returned and used as the account ID.
	    Utils.logger("E", "Md5 error :" , e);
	}
	return s;
    }

}
