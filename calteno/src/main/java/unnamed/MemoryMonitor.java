/*
 * Samples the app's Java heap and process PSS from time to time and reports them through Seer's
 * monitor tracker. It also warns registered low-memory listeners when the heap passes 85% of the
 * heap limit. scheduleMonitor posts one Runnable that calls startMonitor and then reposts itself
 * every five minutes. startMonitor runs sampleMemory, which uses persisted preferences and a
 * random draw to decide whether statMemory reports, and then runs notifyLowMemoryListeners if any
 * listener is registered. The static timing fields are shared: statMemory advances lastGatherTime
 * and accumulatedTime, and scheduleMonitor reads them to align its delay; firstGather is cleared
 * after the first run.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.launcher.monitor.LowMemoryListener;
import com.calteno.open.seer.adapter.Seer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 内存监控类
 *
 * 此类用于监控应用程序的内存使用情况，并在内存使用达到一定阈值时通知监听器
 * 它可以对应用程序的内存使用情况进行采样，并提供内存的总量、空闲量、最大量等信息
 */
public class MemoryMonitor {
    
    /**
     * Most methods read this first; when AndroidInstantRuntime.support accepts it for the method's
     * id, the method returns the ipc$dispatch result and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Created once by scheduleMonitor and reposted from its own run, so the same instance drives
     * every cycle.
     */
    public static Runnable gatherTask;
    /**
     * Uptime in ms of the last schedule or report; statMemory adds the gap since then to
     * accumulatedTime.
     */
    public static long lastGatherTime;
    /**
     * Sum of uptime gaps between reports in ms, reported as foreground time and used by
     * scheduleMonitor to align to a 5-minute boundary.
     */
    public static long accumulatedTime;
    /**
     * Subtracted from SystemClock.uptimeMillis to give alive time, so it is read on that clock.
     */
    public static long createTime;

    // 控制首次数据收集的标志
    public static boolean firstGather = true;

    // 低内存监听器列表，用于在内存压力达到时通知监听器
    public static final List<LowMemoryListener> lowMemoryListeners = new ArrayList<>();

    // 缓存最大内存值，以避免重复查询
    public static long maxMemoryCache = 0L;

    // 监控是否已启动，保证只调度一次
    public static volatile boolean started = false;

    /**
     * 首次收集数据
     *
     * @param isFIrstGather 是否首次收集数据
     * @return 返回isFIrstGather参数值
     */
    public static boolean setFirstGather(boolean isFIrstGather) {
        firstGather = isFIrstGather;
        return isFIrstGather;
    }

    //内存监控任务
    public static Runnable getGatherTask() {
        return gatherTask;
    }

    /**
     * 通知低内存监听器当前内存压力
     *
     * 此方法计算当前JVM的内存使用情况，并根据内存压力阈值通知已注册的低内存监听器
     * 内存压力的阈值设定为85%，超过此阈值时，监听器的onTouchTop方法将被调用
     */
    public static void notifyLowMemoryListeners() {
        IpChange ipChange$ = $ipChange;

        if (AndroidInstantRuntime.support(ipChange$, "20365")) {
            ipChange$.ipc$dispatch("20365", new Object[0]);
            return;
        }

        long memorySize = Runtime.getRuntime().totalMemory();
        long maxMemorySize = Runtime.getRuntime().maxMemory();

        // A zero limit would make the ratio infinite or NaN, so the method returns before
        // dividing.
        if (maxMemorySize == 0) {
            return;
        }

        //已用内存占最大可用内存的比例
        float proportion = (((float) memorySize) / (float) maxMemorySize);
        Logger4.log("MemoryMonitor", "totalMemory: " + memorySize + " maxMemory: " + maxMemorySize + " proportion: " +
                proportion);

        //如果占比超过85%，则通知注册的监听器已接近最大可用内存
        if (proportion > 0.85f) {
            // Listeners run while the list is locked, so code that locks the list to add or remove
            // waits until every onTouchTop returns.
            synchronized (lowMemoryListeners) {
                for (LowMemoryListener listener : lowMemoryListeners) {
                    //集合中的 onTouchTop 方法，并将 proportion 参数作为参数传递给它
                    listener.onTouchTop(proportion);
                }
            }
        }
    }

    /**
     * 获取当前应用的最大内存
     * 此方法使用缓存机制来优化性能，避免重复查询同一个值
     *
     * @return 当前应用的最大内存大小（以字节为单位）
     */
    public static long getMaxMemory() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "20380")) {
            return ((Long) ipChange$.ipc$dispatch("20380", new Object[0])).longValue();
        }
        // 0 means the cache is not filled yet; after the first read the stored value is reused.
        if (maxMemoryCache == 0) {
            maxMemoryCache = Runtime.getRuntime().maxMemory();
        }
        return maxMemoryCache;
    }

    /**
     * 对应用内存使用情况进行采样
     * 每24小时按配置的采样率随机决定是否进行内存统计
     *
     * @param activityManager 活动管理器，用于获取设备的活动内存信息
     */
    public static void sampleMemory(@Nullable ActivityManager activityManager) {
        IpChange ipChange$ = $ipChange;

        if (AndroidInstantRuntime.support(ipChange$, "20397")) {
            ipChange$.ipc$dispatch("20397", new Object[]{activityManager});
            return;
        }

        // A missing manager or background state skips everything, including the 24-hour
        // bookkeeping, so the window moves only in foreground calls.
        if (activityManager == null || TopActivityTracker.isInBackground()) {
            Logger4.log("MemoryMonitor", "activityManager null or is not fore");
            return;
        }

        Long currentTime = System.currentTimeMillis();
        SharedPrefsProvider.SafeSharedPreferences preferences = SharedPrefsProvider.getPreferencesByName("memoryMonitor");
        //获取上次采样时间，默认为0
        Long lastSamplingTime = preferences.getLong("074ED324190C5B08F1C773D56C2A9C52", 0L);
        //查询上次是否命中采样，默认为false
        boolean gathered = preferences.getBoolean("B6FC44ED40F9AB50A6FC55F45CCBA77D", false);

        //内存检测的时间间隔为24小时
        Long samplingInterval = 86400000L;
        //如果上次命中采样且距上次采样不足24小时，直接统计内存
        if (gathered && (currentTime - lastSamplingTime) < samplingInterval) {
            statMemory(activityManager);
        } else if ((currentTime - lastSamplingTime) >= samplingInterval) {
            Random random = new Random();

            String memoryMonitorSamplingRateConfig = AguaManagerImpl.getInstance().getValue("momery_monitor_sampling_rate");
            SamplingConfig config = JsonUtils.fromJson(memoryMonitorSamplingRateConfig, SamplingConfig.class);
            // A missing or unparsable config falls back to rate 1.
            if (null == config) {
                config = new SamplingConfig();
                config.rate = 1;
            }

            // 根据配置随机决定是否进行内存监控
            int randomNum = random.nextInt(5);
            if (randomNum <= config.rate) {
                Logger4.log("MemoryMonitor", "random check in");
                // 命中采样，进行内存统计
                statMemory(activityManager);
                preferences.putBoolean(
                        "B6FC44ED40F9AB50A6FC55F45CCBA77D", true);
            } else {
                //否则不进行内存统计，仅记录未命中采样
                Logger4.log("MemoryMonitor", "random not check in!");
                preferences.putBoolean(
                        "B6FC44ED40F9AB50A6FC55F45CCBA77D", false);
            }
            // The time is saved for hits and misses alike, so after a miss the next draw waits a
            // full 24 h.
            preferences.putLong("074ED324190C5B08F1C773D56C2A9C52", currentTime);
        } else {
            Logger4.log("MemoryMonitor", "un repeat check in 24 hour!");
        }
    }

    /**
     * 获取当前进程的PSS大小
     *
     * @param activityManager Android的活动管理器，用于获取进程内存信息
     * @return 当前进程的PSS大小（以KB为单位），如果活动管理器为null或无内存信息，则返回0
     */
    public static int getProcessPss(@Nullable ActivityManager activityManager) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "20415")) {
            return ((Integer) ipChange$.ipc$dispatch("20415", new Object[]{activityManager})).intValue();
        }
        if (activityManager == null) {
            return 0;
        }
        // Only this process is queried; getTotalPss is in KB.
        Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        return (memoryInfos == null || memoryInfos.length <= 0) ? 0 : memoryInfos[0].getTotalPss();
    }

    /**
     * 调度并启动内存监控任务
     * 该方法确保内存监控只会启动一次，并在必要时创建监控任务
     * 如果监控任务尚未创建，则创建一个新的任务来执行监控操作
     * 该方法还计算了任务的延迟时间
     *
     * @param context 应用的上下文，用于访问系统服务和资源
     */
    public static void scheduleMonitor(final Context context) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "20513")) {
            ipChange$.ipc$dispatch("20513", new Object[]{context});
            return;
        }

        // Once started is set, later calls return at once, so only the first call creates and
        // posts the task.
        if (started) {
            return;
        }
        started = true;

        if (gatherTask == null) {
            gatherTask = new Runnable() {
                private static transient IpChange $ipChange;

                /**
                 * run方法是Runnable接口的实现，它定义了线程要执行的代码
                 * 在这个方法中，主要进行以下操作：
                 * 1. 启动监视器，监视指定的上下文
                 * 2. 设置首次收集标志为false，表示这不是首次收集
                 * 3. 延迟5分钟后再次执行收集任务
                 */
                @Override
                public void run() {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "20173")) {
                        ipChange$.ipc$dispatch("20173", new Object[]{this});
                        return;
                    }

                    //启动内存监测任务
                    startMonitor(context);
                    //标记首次收集数据任务已执行
                    setFirstGather(false);
                    //循环执行内存监测（通过不断postToDelayed触发自动轮询）
                    ThreadManager.postToDelayed(0, getGatherTask(), 300000L);
                }
            };
        }

        // Reset here so the first statMemory adds the initial delay, and any time after it, to
        // accumulatedTime.
        lastGatherTime = SystemClock.uptimeMillis();

        long delayTime = 0;
        // First gather: accumulatedTime 20 000 gives a delay of 40 000 ms, and anything above 60
        // 000 gives 0. Later: 420 000 leaves a remainder of 120 000, so the delay is 180 000; an
        // exact multiple waits a full 300 000, never 0.
        if (firstGather) {
            //首次收集：累计时长不足1分钟时，延迟至满1分钟
            if (accumulatedTime <= 60000) {
                delayTime = 60000 - accumulatedTime;
            }
        } else {
            //非首次：延迟至累计时长的下一个5分钟整点
            long remainder = accumulatedTime % 300000L;
            delayTime = remainder != 0 ? 300000L - remainder : 300000L;
        }

        Logger4.log("MemoryMonitor", "sFirstGather: " + firstGather + " delaye： " + delayTime);
        // Only this first post comes from here; later cycles come from run reposting the same
        // task.
        ThreadManager.postToDelayed(0, gatherTask, delayTime);
    }

    /**
     * 启动内存监控
     * 该方法负责启动对应用程序内存使用情况的监控，包括内存采样和低内存状态通知
     *
     * @param context 应用程序的上下文对象，用于系统服务的调用
     */
    public static void startMonitor(Context context) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "20533")) {
            ipChange$.ipc$dispatch("20533", new Object[]{context});
            return;
        }

        Logger4.log("MemoryMonitor", "startMonitorx sFirstGather: " + firstGather);
        //获取活动管理器
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        //执行内存采样
        sampleMemory(activityManager);
        //如果存在低内存监听器，则通知
        if (lowMemoryListeners.size() != 0) {
            notifyLowMemoryListeners();
        }
    }

    /**
     * 统计应用程序的内存使用情况
     * 此方法主要用于监测和报告应用程序当前的内存状态
     *
     * @param activityManager 系统提供的活动管理器，用于获取进程内存信息
     */
    public static void statMemory(ActivityManager activityManager) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "20574")) {
            ipChange$.ipc$dispatch("20574", new Object[]{activityManager});
            return;
        }

        // 获取空闲内存（KB）
        long free = Runtime.getRuntime().freeMemory() / 1024;
        // 获取总内存（KB）
        long memorySize = Runtime.getRuntime().totalMemory() / 1024;
        // 获取最大内存（KB）
        long maxMemory = getMaxMemory() / 1024;
        // 获取进程PSS（KB）
        int totalPss = getProcessPss(activityManager);
        //计算当前内存在最大可申请内存中的占比
        float proportion = (float) memorySize / maxMemory;
        // Same 0.85 threshold that notifyLowMemoryListeners uses for onTouchTop.
        float maxMemoryRate = 0.85f;
        //统计当前时间和内存，并累加消耗时间
        accumulatedTime = accumulatedTime + (SystemClock.uptimeMillis() - lastGatherTime);
        lastGatherTime = SystemClock.uptimeMillis();

        //构造监控目标，并设置目标参数
        MemoryMonitorTarget.Builder builder = MemoryMonitorTarget.Builder.create();
        // The flags are sent as the strings "1" and "0", not as booleans.
        builder.setFirstGather(firstGather ? "1" : "0").setTouchTop((proportion > maxMemoryRate) ? "1" : "0").setTotalPss(totalPss)
                .setTotalMemory(memorySize).setFreeMemory(free).setMaxMemory(maxMemory).setProportion(proportion).setForegroundTime
                        (accumulatedTime).setAliveTime(SystemClock.uptimeMillis() - createTime).setDeviceLevel(DeviceLevelHelper
                        .getDeviceLevel());
        //上报监控指标
        Seer.getMonitorTracker().monitor(builder.build());

        Logger4.log("MemoryMonitor", "statMemory: maxMemory： " + maxMemory + " time:" + accumulatedTime + " first: " +
                firstGather + " totalMemory： " + memorySize + " totalPss：" + totalPss + " freeMemory：" + free + " isTouchTop: " + (proportion > maxMemoryRate));
    }

    /**
     * 配置采样率类
     * 该类用于定义内存监控的采样率配置
     */
    public static class SamplingConfig {
        /**
         * 采样率配置
         * 与0到4之间的随机数比较，决定是否进行内存统计
         */
        @SerializedName("rate")
        public int rate;
    }

}
