/*
 * Forwards PopLayer's popup state to a bound PopAidlService through an AIDL binder. That state
 * covers frequency records, increment and observe config sets, page and jump info, trigger events,
 * mock settings and pop counts. The one instance is reached through instance(). Each public method
 * first calls retryBind(), which returns at once when the binder is set and otherwise starts
 * bind() and reports whether the binder is still missing. The method then forwards to
 * popAidlInterface, or returns a fixed fallback or does nothing when unbound or when any Throwable
 * is thrown. bind() runs bindService inside a runnable and waits on a latch that the
 * ServiceConnection callbacks release. bindTimes and isConnecting limit how often bind attempts
 * start and allow only one at a time.
 */
package com.alibaba.poplayer.aidlManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.poplayer.IPopAidlInterface;
import com.alibaba.poplayer.PopLayer;
import com.alibaba.poplayer.info.frequency.FrequencyManager;
import com.alibaba.poplayer.layermanager.config.BizConfig;
import com.alibaba.poplayer.trigger.BaseConfigItem;
import com.alibaba.poplayer.trigger.Event;
import com.alibaba.poplayer.trigger.FutureEvent;
import com.alibaba.poplayer.utils.PopLayerLog;
import com.alibaba.poplayer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PopAidlInfoManager {

    /**
     * Lazy holder: the JVM initializes this class, and so builds the instance, only when
     * instance() first reads its field. Class initialization runs once, so every caller gets the
     * same object without explicit locking.
     */
    public static class SingletonHolder {
        private static PopAidlInfoManager instance = new PopAidlInfoManager();

        private SingletonHolder() {

        }
    }

    public static PopAidlInfoManager instance() {
        return SingletonHolder.instance;
    }

    /**
     * service 未连接时尝试拉起, 返回 true 表示仍未连接
     */
    private boolean retryBind() {
        // Already connected: callers go straight to the binder and no bind is attempted.
        if (this.popAidlInterface != null) {
            return false;
        }
        // bind() only schedules the work through Utils.runNewRunnable and may refuse to start an
        // attempt at all, so the re-read below can still see null. A true result makes the caller
        // take its fallback instead of waiting for the service.
        this.bind();
        return popAidlInterface == null;
    }

    //尝试绑定aidl
    private volatile AtomicInteger bindTimes = new AtomicInteger(0);
    /**
     * True while a bind attempt is running. The compareAndSet in bind() lets only one caller start
     * an attempt. The flag is cleared both by the connection callbacks and by the runnable once
     * its wait ends.
     */
    private volatile AtomicBoolean isConnecting = new AtomicBoolean(false);

    public void bind() {
        // The conditions are evaluated left to right with short-circuit. bindTimes only grows when
        // the binder is null and PopLayer allows binding, but it still grows when the
        // compareAndSet then fails because an attempt is already running. Each attempt that
        // finishes its wait adds one more. Trace from 0: the first accepted call reads 0 (counter
        // 1) and its wait ends (counter 2). The next call reads 2 (counter 3), passes, and ends
        // (counter 4). Any later call reads 4 or more and is refused, so no further bind starts.
        if ((popAidlInterface == null) && PopLayer.getReference().isShouldBind() && (bindTimes.getAndIncrement() <= 2) &&
                isConnecting.compareAndSet(false, true)) {
            Utils.runNewRunnable(() -> {
                PopLayerLog.Logi("PopAidlInfoManager.bind.");
                // A new latch is published through the volatile field before bindService, so the
                // callbacks of this attempt count down the latch this runnable waits on.
                countDownLatch = new CountDownLatch(1);
                Intent intent = new Intent(PopLayer.getReference().getApp(), PopAidlService.class);
                // BIND_AUTO_CREATE creates PopAidlService if it is not running. The binder arrives
                // later through mServiceConnection, not as a result of this call.
                PopLayer.getReference().getApp().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
                try {
                    // await returns either on countDown or after 20 seconds without throwing, so
                    // the increment below runs in both cases. It is skipped only when await
                    // throws, for example on interruption.
                    countDownLatch.await(20,TimeUnit.SECONDS);
                    bindTimes.incrementAndGet();
                } catch (Throwable e) {
                    PopLayerLog.dealException("PopAidlInfoManager.bind.await.error.", e);
                }
                // Cleared after the wait in every case, including a timeout with no callback, so a
                // later bind() can pass the compareAndSet again.
                isConnecting.set(false);
            });
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PopLayerLog.Logi("PopAidlInfoManager.onServiceConnected.");
            // asInterface returns the local implementation when the binder lives in this process
            // and a proxy otherwise. From here on, retryBind() returns false and calls are
            // forwarded.
            popAidlInterface = IPopAidlInterface.Stub.asInterface(service);
            // Releases the waiting bind runnable early instead of letting it run to its 20-second
            // timeout.
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
            isConnecting.set(false);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            PopLayerLog.Logi("PopAidlInfoManager.onServiceDisconnected.");
            // Clearing the binder sends the next forwarding call back through retryBind() and
            // bind(), subject to the bindTimes limit. Until a new connection arrives, every method
            // returns its fallback.
            popAidlInterface = null;
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
            isConnecting.set(false);
        }
    };

    /**
     * Null before the first connection and after a disconnect. The null test in retryBind() is the
     * only thing the forwarding methods use to choose between the remote call and the fallback.
     */
    private IPopAidlInterface popAidlInterface;
    /**
     * Volatile so the connection callbacks, which run on another thread, see the latch most
     * recently created by a bind runnable.
     */
    private volatile CountDownLatch countDownLatch;

    //region FREQUENCY INFO 相关接口

    public FrequencyManager.FrequencyInfo getFrequencyInfo(BaseConfigItem baseConfigItem) {
        // Callers get null both when unbound and when the remote call throws, and cannot tell
        // these two cases apart.
        try {
            if (retryBind()) {
                return null;
            }
            return popAidlInterface.getFrequencyInfo(baseConfigItem);
        } catch (Throwable e) {
            return null;
        }
    }

    public void putFrequencyInfos(List<BaseConfigItem> list, boolean isFromLocal) {
        // When unbound or on failure the list is dropped, not queued for a later connection.
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.putFrequencyInfos(list, isFromLocal);
        } catch (Throwable e) {

        }
    }

    /**
     * 检查单个弹窗配置频次
     *
     * @return -1 检查失败
     */
    public int checkConfigFrequencyInfo(BaseConfigItem item) {
        // Returns -1 both when unbound and when the call throws. Any other value comes straight
        // from the service.
        try {
            if (retryBind()) {
                return -1;
            }
            return popAidlInterface.checkConfigFrequencyInfo(item);
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * 设置弹窗配置已经展示
     */
    public boolean updateConfigFrequencyInfo(BaseConfigItem item) {
        // false is also returned when unbound or on error, so a false result does not by itself
        // mean the service refused the update.
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.updateConfigFrequencyInfo(item);
        } catch (Throwable e) {
            return false;
        }
    }

    public void addPageIncrementCurrentConfigItem(BaseConfigItem configItem) {
        // This method and the other void forwarders share one shape: nothing is sent while
        // unbound, and any Throwable, including a remote failure, is discarded without logging or
        // retry.
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.addPageIncrementCurrentConfigItem(configItem);
        } catch (Throwable e) {

        }
    }

    /**
     * The id is sent as given; a null or duplicate id is handled only by the service.
     */
    public void addPageIncrementCurrentConfigId(String id) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.addPageIncrementCurrentConfigId(id);
        } catch (Throwable e) {

        }
    }

    /**
     * Clears the id set on the service side. clearPageIncrementCurrentConfigItems below clears the
     * item list separately, so a full reset needs both calls.
     */
    public void clearPageIncrementCurrentConfigIds() {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.clearPageIncrementCurrentConfigIds();
        } catch (Throwable e) {

        }
    }

    public void clearPageIncrementCurrentConfigItems() {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.clearPageIncrementCurrentConfigItems();
        } catch (Throwable e) {

        }
    }

    public void removePageIncrementCurrentConfigId(String id) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.removePageIncrementCurrentConfigId(id);
        } catch (Throwable e) {

        }
    }

    public void removePageIncrementCurrentConfigItem(BaseConfigItem configItem) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.removePageIncrementCurrentConfigItem(configItem);
        } catch (Throwable e) {

        }
    }

    public List<String> getIncrementCurrentConfigSet() {
        // Each fallback builds a new ArrayList, so callers can modify it without affecting
        // anything else.
        try {
            if (retryBind()) {
                return new ArrayList<>();
            }
            return popAidlInterface.getIncrementCurrentConfigSet();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
    }

    public List<BaseConfigItem> getPageIncrementCurrentConfigItems() {
        try {
            if (retryBind()) {
                return new ArrayList<>();
            }
            return popAidlInterface.getPageIncrementCurrentConfigItems();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
    }

    /**
     * Forwards to setIsPageIncrementDirty. The two setters below likewise map onto page-increment
     * interface methods.
     */
    public void setIsDirty(boolean isDirty) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.setIsPageIncrementDirty(isDirty);
        } catch (Throwable e) {

        }
    }

    public void setIsUpdateTaskUpdating(boolean isUpdating) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.setIsPageIncrementUpdateTaskUpdating(isUpdating);
        } catch (Throwable e) {

        }
    }

    public void setIsInitConfigTaskUpdating(boolean isUpdating) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.setIsPageIncrementInitConfigTaskUpdating(isUpdating);
        } catch (Throwable e) {

        }
    }

    /**
     * Falls back to false, so an unreachable service reads as not dirty.
     */
    public boolean isIncrementDirty() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isIncrementDirty();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Unlike most boolean getters here, this falls back to true, so increment mode reads as
     * enabled while the service is unreachable.
     */
    public boolean isIncrementEnable() {
        try {
            if (retryBind()) {
                return true;
            }
            return popAidlInterface.isIncrementEnable();
        } catch (Throwable e) {
            return true;
        }
    }

    public void updateIncrementEnable(boolean incrementEnabled) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.updateIncrementEnable(incrementEnabled);
        } catch (Throwable e) {

        }
    }

    /**
     * Falls back to false: while unbound, no increment config update is reported as running.
     */
    public boolean isIncrementUpdatingConfig() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isIncrementUpdatingConfig();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Falls back to true: while unbound, the increment config is reported as already initialized.
     */
    public boolean isIncrementInitedConfig() {
        try {
            if (retryBind()) {
                return true;
            }
            return popAidlInterface.isIncrementInitedConfig();
        } catch (Throwable e) {
            return true;
        }
    }

    public BizConfig getLMBizConfig(String bizName) {
        try {
            if (retryBind()) {
                return null;
            }
            return popAidlInterface.getLMBizConfig(bizName);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The fallback 180 * 24 * 3600 is computed in int as 15,552,000 and widened to long. Counted
     * in seconds, like the setter's realSec argument, that is 180 days.
     */
    public long getIncrementMaxEffectTime() {
        try {
            if (retryBind()) {
                return 180 * 24 * 3600;
            }
            return popAidlInterface.getIncrementMaxEffectTime();
        } catch (Throwable e) {
            return 180 * 24 * 3600;
        }
    }

    public void setIncrementMaxEffectTime(long realSec) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.setIncrementMaxEffectTime(realSec);
        } catch (Throwable e) {

        }
    }

    /**
     * Falls back to false, the same value as an idle answer from the service.
     */
    public boolean isLMConfigUpdating() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isLMConfigUpdating();
        } catch (Throwable e) {
            return false;
        }
    }

    public void addMockCheckedIndexID(String id) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.addMockCheckedIndexID(id);
        } catch (Throwable e) {

        }
    }

    public List<String> getMockCheckedIndexIDs() {
        try {
            if (retryBind()) {
                return new ArrayList<>();
            }
            return popAidlInterface.getMockCheckedIndexIDs();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
    }

    /**
     * Falls back to false, so mocking reads as off whenever the service cannot be asked.
     */
    public boolean isMocking() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isMocking();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Arguments go out in the order isAdd, plusSec, needUpdate, which differs from this method's
     * own order isAdd, needUpdate, plusSec. Keep the two in step when changing either signature.
     */
    public void setMockTimeTravelSec(boolean isAdd, boolean needUpdate, long plusSec) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.setMockTimeTravelSec(isAdd, plusSec, needUpdate);
        } catch (Throwable e) {

        }
    }

    public boolean isObserveUpdatingConfig() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isObserveUpdatingConfig();
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isObserveDirty() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isObserveDirty();
        } catch (Throwable e) {
            return false;
        }
    }

    public List<String> getObserveCurrentConfigSet() {
        try {
            if (retryBind()) {
                return new ArrayList<>();
            }
            return popAidlInterface.getObserveCurrentConfigSet();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
    }

    public List<String> getObserveCurrentBlackList() {
        try {
            if (retryBind()) {
                return new ArrayList<>();
            }
            return popAidlInterface.getObserveCurrentBlackList();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
    }

    public String getObserveCurConfigVersion() {
        // The observe getters fall back to empty values: an empty list, or an empty string here.
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getObserveCurConfigVersion();
        } catch (Throwable e) {
            return "";
        }
    }

    public List<BaseConfigItem> getPageObserveCurrentConfigItems() {
        try {
            if (retryBind()) {
                return new ArrayList<>();
            }
            return popAidlInterface.getPageObserveCurrentConfigItems();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
    }

    public boolean isCurActivityMainProcess() {
        // Falls back to true: when the service is unreachable, the current activity is treated as
        // being in the main process.
        try {
            if (retryBind()) {
                return true;
            }
            return popAidlInterface.isCurActivityMainProcess();
        } catch (Throwable e) {
            return true;
        }
    }

    public boolean isPreActivityFinishing() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isPreActivityFinishing();
        } catch (Throwable e) {
            return false;
        }
    }

    public void updateIsCurActivityMainProcess(boolean isCurActivityMainProcess) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.updateIsCurActivityMainProcess(isCurActivityMainProcess);
        } catch (Throwable e) {

        }
    }

    public void updateIsPreActivityFinishing(boolean finishing) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.updateIsPreActivityFinishing(finishing);
        } catch (Throwable e) {

        }
    }

    public void startJump(BaseConfigItem configItem, Event event, String clsName, int jumpCodeType) {
        // The configItem, event, class name and jump code type go in one remote call.
        // onJumpPageResume and onJumpPagePause below report later page states for the same class
        // name.
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.startJump(configItem, event, clsName, jumpCodeType);
        } catch (Throwable e) {

        }
    }

    public void onJumpPageResume(String clsName) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.onJumpPageResume(clsName);
        } catch (Throwable e) {

        }
    }

    public void onJumpPagePause(String clsName) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.onJumpPagePause(clsName);
        } catch (Throwable e) {

        }
    }

    /**
     * Clears mock check state on the service only; when unbound the call is dropped, and the mock
     * checked IDs stay as the service holds them.
     */
    public void clearMockCheckInfo() {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.clearMockCheckInfo();
        } catch (Throwable e) {

        }
    }

    public void updateCurPageInfo(String uri, String clsName, String fragmentName, String
            keyCode, String activityHashCode, boolean isCurActivityMainProcess) {
        // All six page values travel in one remote call, so the service receives them together
        // rather than through separate setters.
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.updateCurPageInfo(uri, clsName, fragmentName, keyCode, activityHashCode, isCurActivityMainProcess);
        } catch (Throwable e) {

        }
    }

    public void updateJumpInfo(String nativeClsName, String nativeFragmentName, String nativeActivityHashCode) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.updateJumpInfo(nativeClsName, nativeFragmentName, nativeActivityHashCode);
        } catch (Throwable e) {

        }
    }

    /**
     * Dropped silently when unbound, so any frequency data the service holds stays until a later
     * call succeeds.
     */
    public void clearAllFrequencyInfo() {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.clearAllFrequencyInfo();
        } catch (Throwable e) {

        }
    }

    /**
     * The three constraint-mocking getters all fall back to false.
     */
    public boolean isConstraintMockingForceCheck() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isConstraintMockingForceCheck();
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isConstraintMockingDone() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isConstraintMockingDone();
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean isConstraintMocking() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isConstraintMocking();
        } catch (Throwable e) {
            return false;
        }
    }

    public String getPreFragmentName(String fragmentName) {
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getPreFragmentName(fragmentName);
        } catch (Throwable e) {
            return "";
        }
    }

    public List<Event> getTriggerCurrentEvents() {
        // Forwards to getPageTriggerCurrentEvents. The trigger-event methods below likewise map
        // onto page-prefixed interface methods, for example addTriggerCurrentEvent sends one event
        // to addPageTriggerCurrentEvents.
        try {
            if (retryBind()) {
                return new ArrayList<>();
            }
            return popAidlInterface.getPageTriggerCurrentEvents();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
    }

    public void removeTriggerFutureEvent(FutureEvent futureEvent) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.removePageTriggerFutureEvent(futureEvent);
        } catch (Throwable e) {

        }
    }

    public List<FutureEvent> getTriggerFutureEvents() {
        try {
            if (retryBind()) {
                return new ArrayList<>();
            }
            return popAidlInterface.getPageTriggerFutureEvents();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
    }

    public void addTriggerCurrentEvent(Event event) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.addPageTriggerCurrentEvents(event);
        } catch (Throwable e) {

        }
    }

    public void addTriggerFutureEvent(FutureEvent event) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.addPageTriggerFutureEvent(event);
        } catch (Throwable e) {

        }
    }

    public void clearTriggerCurrentEvents() {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.clearPageTriggerCurrentEvents();
        } catch (Throwable e) {

        }
    }

    public void updatePageFreq(BaseConfigItem configItem, Event event) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.updatePageFreq(configItem, event);
        } catch (Throwable e) {

        }
    }

    public boolean checkPageFreq(BaseConfigItem configItem, Event event) {
        // Falls back to true when unbound or on error, unlike updateConfigFrequencyInfo, which
        // falls back to false.
        try {
            if (retryBind()) {
                return true;
            }
            return popAidlInterface.checkPageFreq(configItem, event);
        } catch (Throwable e) {
            return true;
        }
    }

    public void setMockParamData(String params) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.setMockParamData(params);
        } catch (Throwable e) {

        }
    }

    public String getMockParamData() {
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getMockParamData();
        } catch (Throwable e) {
            return "";
        }
    }

    public boolean getConfigPercentEnableFor(String eventId, int configType) {
        // Falls back to true, so each event reads as percent-enabled while the service is
        // unreachable.
        try {
            if (retryBind()) {
                return true;
            }
            return popAidlInterface.getConfigPercentEnableFor(eventId, configType);
        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * One percentEnable value is sent for the whole list in a single call.
     */
    public void putConfigPercentEnableFor(List<BaseConfigItem> configIds, boolean percentEnable) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.putConfigPercentEnableFor(configIds, percentEnable);
        } catch (Throwable e) {

        }
    }

    public void clearConfigPercentInfo() {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.clearConfigPercentInfo();
        } catch (Throwable e) {

        }
    }

    /**
     * The map comes from the service as is; the fallback is a new empty HashMap.
     */
    public Map<String, Boolean> getPercentEnableInfo() {
        try {
            if (retryBind()) {
                return new HashMap<>();
            }
            return popAidlInterface.getPercentEnableInfo();
        } catch (Throwable e) {
            return new HashMap<>();
        }
    }

    public boolean isPersistentMocking() {
        try {
            if (retryBind()) {
                return false;
            }
            return popAidlInterface.isPersistentMocking();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * All six mock settings are sent in one call. When unbound they are dropped as a group, not
     * applied in part.
     */
    public void setMock(boolean enableMock, String preSelect, boolean isPersistent, boolean interceptNet, long timeTravelSec, String id) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.setMock(enableMock, preSelect, isPersistent, interceptNet, timeTravelSec, id);
        } catch (Throwable e) {

        }
    }

    public List<String> getDirectlyBlackList() {
        try {
            if (retryBind()) {
                return new ArrayList<>();
            }
            return popAidlInterface.getDirectlyBlackList();
        } catch (Throwable e) {
            return new ArrayList<>();
        }
    }

    public int getPopCountsFor(String eventId, int configType) {
        // The fallback 0 cannot be told apart from a real zero count returned by the service.
        try {
            if (retryBind()) {
                return 0;
            }
            return popAidlInterface.getPopCountsFor(eventId, configType);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Returns the raw Map exactly as the interface gives it, or a new empty HashMap when unbound
     * or on error.
     */
    public Map getPopCountsInfo(List<BaseConfigItem> configItems) {
        try {
            if (retryBind()) {
                return new HashMap<>();
            }
            return popAidlInterface.getPopCountsInfo(configItems);
        } catch (Throwable e) {
            return new HashMap<>();
        }
    }

    public int increasePopCounts(String eventId) {
        // -1 means no count came back because the service was unbound or the call failed.
        // Otherwise the service's result is returned unchanged.
        try {
            if (retryBind()) {
                return -1;
            }
            return popAidlInterface.increasePopCounts(eventId);
        } catch (Throwable e) {
            return -1;
        }
    }

    public void clearKeyCodeMap(String parentKeyCode) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.clearKeyCodeMap(parentKeyCode);
        } catch (Throwable e) {

        }
    }

    /**
     * clearPopCounts and clearKeyCodeMap only act on the service; nothing is kept in this class to
     * clear.
     */
    public void clearPopCounts() {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.clearPopCounts();
        } catch (Throwable e) {

        }
    }

    public Map getAllPopCountData() {
        try {
            if (retryBind()) {
                return new HashMap<>();
            }
            return popAidlInterface.getAllPopCountData();
        } catch (Throwable e) {
            return new HashMap<>();
        }
    }

    public void putPersistentTimeTravelSec(long plusSec) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.putPersistentTimeTravelSec(plusSec);
        } catch (Throwable e) {

        }
    }

    public long getPersistentTimeTravelSec() {
        // getPersistentTimeTravelSec and getTimeTravelSec below both fall back to 0.
        try {
            if (retryBind()) {
                return 0;
            }
            return popAidlInterface.getPersistentTimeTravelSec();
        } catch (Throwable e) {
            return 0;
        }
    }

    public void finishPop(String configId) {
        // Dropped when unbound, so the service does not learn that this config finished.
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.finishPop(configId);
        } catch (Throwable e) {

        }
    }

    public long getTimeTravelSec() {
        try {
            if (retryBind()) {
                return 0;
            }
            return popAidlInterface.getTimeTravelSec();
        } catch (Throwable e) {
            return 0;
        }
    }

    public String getCurUri() {
        // The current-page getters from here on fall back to an empty string when unbound or on
        // error.
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getCurUri();
        } catch (Throwable e) {
            return "";
        }
    }

    public String getCurKeyCode() {
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getCurKeyCode();
        } catch (Throwable e) {
            return "";
        }
    }

    public String getCurFragmentName() {
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getCurFragmentName();
        } catch (Throwable e) {
            return "";
        }
    }

    public String getCurActivityInfo() {
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getCurActivityInfo();
        } catch (Throwable e) {
            return "";
        }
    }

    public String getCurActivityKeyCode() {
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getCurActivityKeyCode();
        } catch (Throwable e) {
            return "";
        }
    }

    public String getMockConfig() {
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getMockConfig();
        } catch (Throwable e) {
            return "";
        }
    }

    public String getMockConfigJson() {
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getMockConfigJson();
        } catch (Throwable e) {
            return "";
        }
    }

    public Map getAllMockData() {
        try {
            if (retryBind()) {
                return new HashMap<>();
            }
            return popAidlInterface.getAllMockData();
        } catch (Throwable e) {
            return new HashMap<>();
        }
    }

    /**
     * Falls back to a new empty HashMap, like the other map getters.
     */
    public Map getAllCurrentConfigMap() {
        try {
            if (retryBind()) {
                return new HashMap<>();
            }
            return popAidlInterface.getAllCurrentConfigMap();
        } catch (Throwable e) {
            return new HashMap<>();
        }
    }

    public void putConfigMockData(String mockData) {
        try {
            if (retryBind()) {
                return;
            }
            popAidlInterface.putConfigMockData(mockData);
        } catch (Throwable e) {

        }
    }

    public String getConfigMockData() {
        // Reads through getPersistentMockData, while putConfigMockData above writes through
        // putConfigMockData. The interface names of the read and write paths differ.
        try {
            if (retryBind()) {
                return "";
            }
            return popAidlInterface.getPersistentMockData();
        } catch (Throwable e) {
            return "";
        }
    }
    // endregion
}
