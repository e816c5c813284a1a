/*
 * Turns screenshot and screen-recording events into remote log uploads, at most one upload a
 * minute. register subscribes the shared singleton to each listener only when the remote trigger
 * config enables it. Each callback ignores an empty value, logs it and passes an action name to
 * reportTrigger. Each method first defers to the IpChange hook when one is registered for its id.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.log.trigger.ScreenRecordListener;
import com.calteno.open.launcher.log.trigger.ScreenShotListener;

public class LogTrigger2 implements ScreenShotListener.OnScreenShotListener, ScreenRecordListener.OnScreenRecordListener {

  private static transient IpChange $ipChange;
  /**
   * elapsedRealtime of the last upload; it stays 0 until the first one.
   */
  public long lastReportTime;

  public void register() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "17281")){
      change.ipc$dispatch("17281", new Object[]{this});
    }
 else {
      if (RemoteLogManager.getInstance().getTriggerConfig().enableScreenShot) {
        ScreenShotListener.Companion.getInstance().startListener();
        ScreenShotListener.Companion.getInstance().addOnScreenShotListener(this);
      }
      if (RemoteLogManager.getInstance().getTriggerConfig().enableScreenRecord) {
        com.calteno.open.launcher.log.trigger.ScreenRecordListener.Companion.getInstance().startListening();
        com.calteno.open.launcher.log.trigger.ScreenRecordListener.Companion.getInstance().addListener(this);
      }

    }
  }

  public void onScreenRecord(@NonNull String volume) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "17187")){
      change.ipc$dispatch("17187", new Object[]{this, volume});
    }
 else {
      if (TextUtils.isEmpty(volume)) {
        return;
      }
      Logger.log("LogTrigger", "onScreenRecord:" + volume);
      reportTrigger("screen_record");
    }
  }

  public void onScreenShot(@NonNull String volume) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "17222")){
      change.ipc$dispatch("17222", new Object[]{this, volume});
    }
 else {
      if (TextUtils.isEmpty(volume)) {
        return;
      }
      Logger.log("LogTrigger", "onScreenShot:" + volume);
      reportTrigger("screenshot");
    }
  }

  public final void reportTrigger(String triggerAction) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "17177")){
      change.ipc$dispatch("17177", new Object[]{this, triggerAction});
    }
 else {
      // Report at most once per minute
      if (Math.abs(SystemClock.elapsedRealtime() - lastReportTime) < 1000 * 60) {
        return;
      }
      // The time is stored before the upload call, so calls made after this point are throttled
      // even while the upload runs.
      lastReportTime = SystemClock.elapsedRealtime();
      LogUploadTrigger.instance.uploadLog(triggerAction, null, null, true, false);
    }
  }

  public static LogTrigger2 getInstance() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "17161")){
      return (LogTrigger2)change.ipc$dispatch("17161", new Object[0]);
    }
 else {
      return InstanceHolder.INSTANCE;
    }
  }

  /**
   * The holder class is initialized on the first getInstance call, so the singleton is created
   * lazily and only once, under the JVM's class-initialization lock.
   */
  public static final class InstanceHolder {

    public static final LogTrigger2 INSTANCE = new LogTrigger2();

    private InstanceHolder() {
    }
  }
}
