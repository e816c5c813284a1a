/*
 * Schedules and cancels AlarmManager broadcasts for four jobs: a TV programme reminder, a
 * photo-live reminder, an EPG update and a listen-TV update. Each job builds its PendingIntent
 * from an intent with a fixed action and a request code. Its cancel method rebuilds the same
 * action, target and code so that the system matches the stored PendingIntent; extras play no part
 * in that match. TV and photo-live reminders are keyed on the item's id, so several can be pending
 * at once. The EPG and listen-TV jobs use the fixed codes 1000 and 1001, so each keeps one alarm
 * that the next call replaces.
 */
package cn.tallafen.engine;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.tallafen.entity.ChannelsProgram;
import cn.tallafen.entity.PhotoLive;
import cn.tallafen.entity.Program;
import cn.tallafen.receiver.SubscribeReceiver;

/**
 * 预约广播 (电视直播 图片直播 epg)
 */
public class SubscribeHandle {
	
	//预约提前一分钟的时间
	private final static int ONE_TIME = 60*1000;
	
	//5分钟的时间
	private final static int AHEAD_TIME = 5*60*1000;
	
	/**
	 * Sets a wake-up alarm one minute before the programme starts and passes its title and id to
	 * SubscribeReceiver. The start time is in seconds, so it is multiplied by 1000L as a long
	 * before the minute is subtracted: a start of 3600 s gives 3,600,000 − 60,000 = 3,540,000 ms.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static void startSubscribeTV(Context context, Program ptm) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SubscribeReceiver.class);
        intent.setAction("com.cntv.subscribe.tv");
        Bundle bundle = new Bundle();
        String title = ptm.getPtitle();
        int pid = ptm.getProgram();
        bundle.putString("title", title);
        bundle.putInt("pid", pid);
        intent.putExtras(bundle);
        // Using the programme id as the request code gives each programme its own alarm. Calling
        // this again for the same id reuses that PendingIntent with fresh extras, and the new
        // alarm replaces the old one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ptm.getProgram(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        //提前1分钟开始预约
        long subscribeTime = ptm.getStartTime()*1000L - ONE_TIME;
        
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze. From API 19,
        // plain set became inexact, so setExact keeps the exact time. Below API 19, set is already
        // exact.
        if( Build.VERSION_CODES.M <= Build.VERSION.SDK_INT){
			am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, subscribeTime, pendingIntent);
		} else if(Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
			am.setExact(AlarmManager.RTC_WAKEUP, subscribeTime, pendingIntent);
		} else {
			am.set(AlarmManager.RTC_WAKEUP, subscribeTime, pendingIntent);
		}
    }
	
	

	/**
	 * Reminds five minutes before a photo live. liveDate must hold epoch milliseconds as digits,
	 * or Long.parseLong throws NumberFormatException; for example, "600000" gives 600000 − 300000
	 * = 300000. Only set is called, so from API 19 the system may deliver the alarm later than
	 * this time.
	 */
	public static void startSubscribePhotoLive(Context context, PhotoLive photoLive){
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SubscribeReceiver.class);
        intent.setAction("com.cntv.subscribe.photolive");
        Bundle bundle = new Bundle();
        bundle.putSerializable(PhotoLive.class.getName(), photoLive);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, photoLive.getPhotolive(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        long subscribeTime = Long.parseLong(photoLive.getLiveDate()) - AHEAD_TIME;
        am.set(AlarmManager.RTC_WAKEUP, subscribeTime, pendingIntent);
    }
	
	/**
	 * Schedules the single EPG update alarm for the programme's start time. getSt is in seconds
	 * and is scaled to milliseconds here.
	 */
	public static void startUpdateEpg(Context context, ChannelsProgram channelsProgram) {
		long now = System.currentTimeMillis();
		 
		long startTime = (channelsProgram.getSt() * 1000L);
		// Unboxing turns this into a plain long comparison. A start of 100 s gives 100,000 ms,
		// which is earlier than now, so the alarm is set for now and fires at once.
		if(new Long(startTime) < now)
			startTime = now;
		 
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("cn.tallafen.receiver.EPG_UPDATE");
		Bundle bundle = new Bundle();
		bundle.putString("title", channelsProgram.getT());
		// These extras keep getSt and getEt in seconds, unlike the alarm time, which is in
		// milliseconds.
		bundle.putLong("startTime", channelsProgram.getSt());
		bundle.putLong("endTime", channelsProgram.getEt());
		intent.putExtras(bundle);
		// Request code 1000 with an action-only intent allows one EPG alarm at a time;
		// endUpdateEpg builds the same pair to cancel it.
		PendingIntent sender = PendingIntent.getBroadcast(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		if( Build.VERSION_CODES.M <= Build.VERSION.SDK_INT){
			am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTime, sender);
		} else if(Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
			am.setExact(AlarmManager.RTC_WAKEUP, startTime, sender);
		} else {
			am.set(AlarmManager.RTC_WAKEUP, startTime, sender);
		}
	}
	
	/** The older guide's form: the update at startTime (ms), with no programme named. */
	public static void startUpdateEpg(Context context, long startTime) {
		// Dividing by 1000 drops the sub-second part before the main method scales back up: 12,345
		// ms is stored as 12 s and fires at 12,000 ms. Only st is set, so the title and end-time
		// extras take whatever a new ChannelsProgram holds by default.
		ChannelsProgram next = new ChannelsProgram();
		next.setSt(startTime / 1000L);
		startUpdateEpg(context, next);
	}

	/**
	 * Returns quietly on a null context. Otherwise the rebuilt intent and code 1000 match the
	 * alarm from startUpdateEpg, and cancel does nothing if no alarm is pending.
	 */
	public static void endUpdateEpg(Context context){
		if( context == null )
			return ;
		
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("cn.tallafen.receiver.EPG_UPDATE");
		
		if( am != null && intent != null){
			PendingIntent sender = PendingIntent.getBroadcast(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			am.cancel(sender);
		}
	}

	/*预约更新listentv*/
	public static void startUpdateListenTv(Context context, long endTime){
        // endTime is compared with currentTimeMillis, so it must be in milliseconds. The update
        // fires five minutes after it, so 1,000,000 becomes 1,300,000, or fires now if that time
        // has already passed.
        long now = System.currentTimeMillis();
        long et = endTime + AHEAD_TIME;
        if(et < now){
            et = now;
        }
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("cn.tallafen.receiver.LISTENTV_UPDATE");
		// Code 1001 and its own action keep this alarm apart from the EPG one; endUpdateListenTv
		// must rebuild both to cancel it.
		PendingIntent sender = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.set(AlarmManager.RTC_WAKEUP, et, sender);
	}


    public static void endUpdateListenTv(Context context){
        if( context == null )
            return ;

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("cn.tallafen.receiver.LISTENTV_UPDATE");
        PendingIntent sender = PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(sender);
    }

	// 电视直播预约 取消
	public static void endSubscribeTV(Context context, int pid) {
        // pid must equal the getProgram value used when scheduling. The TV action together with
        // that code selects the alarm, so a TV alarm and a photo-live alarm with the same number
        // stay distinct.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SubscribeReceiver.class);
        intent.setAction("com.cntv.subscribe.tv");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, pid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pendingIntent);
    }
	
	//图片直播预约 取消
	public static void endSubscribePhotoLive(Context context, int photoliveId) {
        // photoliveId must equal getPhotolive of the scheduled item, and it is matched together
        // with the photo-live action.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SubscribeReceiver.class);
        intent.setAction("com.cntv.subscribe.photolive");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, photoliveId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pendingIntent);
    }
}
