/*
 * Singleton that gathers CPU, device, memory and storage statistics for the current process and
 * buckets them into small integer scores; 0 is the highest bucket and -1 means unknown. init or
 * initWithHandler must run first, because until a context is set every getter returns a new
 * default object that is not kept. CPU and device details are read once and cached, while CPU load
 * and resource figures are re-read at each call into the same cached objects. getScore fills in
 * any missing statistics itself, fixes the weighted score on its first call and later recomputes
 * only the average from whatever the other getters last stored.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.alibaba.ha.protocol.lifecycle.AppLifecycleSubject;

public class PerformanceMonitor {
    public Context context;
    public AppLifecycleObserver lifecycleObserver;
    public Handler handler;

    public volatile CpuStats cpuInfo;
    public volatile DeviceInfo deviceInfo;
    public volatile ResourceStats resourceStats;
    public volatile Score score;
    public volatile StatsReader statsReader;
    public volatile ResourceSampler sampler;

    public static class Holder {
        /**
         * The instance is created when Holder is first loaded, which happens on the first
         * getInstance call.
         */
        public static PerformanceMonitor instance = new PerformanceMonitor();

        private Holder() {
        }

        public static PerformanceMonitor getInstance() {
            return instance;
        }
    }

    public static PerformanceMonitor getInstance() {
        return Holder.getInstance();
    }

    /**
     * Returns the index of the first threshold that proj reaches, levels.length if it reaches none,
     * or -1 for an unknown (-1) or negative value.
     */
    public final int getIndex(int proj, int... levels) {
        if (-1 == proj)
            return -1;

        int pos = -1;
        // Every caller here passes levels in descending order. With levels 8 and 5, proj 9 gives
        // 0; proj 7 fails 8 and passes 5, giving 1; proj 3 passes none and gives 2; and -1 gives
        // -1.
        for (int i = 0; i < levels.length; i++) {
            if (proj < levels[i])
                continue;

            pos = i;
            break;
        }
        if (pos == -1 && proj >= 0)
            pos = levels.length;

        return pos;
    }

    public CpuStats getCpuInfo() {
        // The empty object is not cached, so real data is read once init has set a context.
        if (context == null)
            return new CpuStats();

        if (null == cpuInfo) {
            InfoProviderCpuInfo cpu = new InfoProviderCpuInfo();
            cpu.computeLevel();

            // Normally init has already made the sampler; if not, this creates it with the stored
            // handler.
            if (sampler == null)
                sampler = new ResourceSampler(Process.myPid(), handler);

            cpuInfo = new CpuStats();
            cpuInfo.cores = cpu.cpuCount;
            cpuInfo.load = cpu.avgFreq;
            // maxFreq holds the provider's level and load holds its avgFreq. freqScore maps that
            // level to 0 for 8 and up, 1 for 5 to 7, and 2 below 5.
            cpuInfo.maxFreq = cpu.level;

            // Level 5-8
            cpuInfo.freqScore = getIndex(cpu.level, 8, 5);
        }

        //Current Usage
        cpuInfo.cpuTime = sampler.getCpuTime();
        // Load figures are refreshed on every call, even when the static part is cached.
        cpuInfo.cpuLoad = sampler.getCpuLoad();
        // Buckets the idle share, 100 minus load, truncated to int. Load 5 gives 95 and bucket 0,
        // load 30.7 gives 69 and bucket 1, load 50 gives bucket 2, and load 85 gives 15 and bucket
        // 3.
        cpuInfo.loadScore = getIndex((int)(100-cpuInfo.cpuLoad), 90, 60, 20);

        return cpuInfo;
    }

    public DeviceInfo getDeviceInfo() {
        if (context == null)
            return new DeviceInfo();

        if (deviceInfo == null) {
            InfoProviderDeviceInfo prov = InfoProviderDeviceInfo.create(context);
            deviceInfo = new DeviceInfo();
            deviceInfo.memoryGb = prov.memoryGb;
            deviceInfo.screenHeight = prov.screenHeight;
            deviceInfo.screenWidth = prov.screenWidth;

            AppInfoReader reader = new AppInfoReader();
            reader.read(context);
            // osVersion stores the reader's value as text. screenScore is 0 for a level of 8 or
            // more, 1 for 6 or 7, and 2 below 6.
            deviceInfo.osVersion = String.valueOf(reader.osVersion);

            // Level 6-8
            deviceInfo.screenScore = getIndex(reader.level, 8, 6);
        }
        return deviceInfo;
    }

    public ResourceStats getResourceStats() {
        if (context == null)
            return new ResourceStats();

        if (resourceStats == null) {
            // The stats object and its reader are created together once and reused; every call
            // re-reads all figures into the same object.
            resourceStats = new ResourceStats();
            statsReader = new StatsReader();
        }

        // Any exception or error from the reads is swallowed. Fields written before it keep their
        // new values, the rest keep earlier ones, and the object is still returned.
        try {
            int score;

            // Current Stats
            long[] mem = statsReader.readMemory();
            resourceStats.memTotal = mem[0];
            resourceStats.memAvailable = mem[1];

            long[] cpu = statsReader.readCpu();
            resourceStats.cpuTotal = cpu[0];
            resourceStats.cpuUsed = cpu[1];
            // Used share as a percentage, or -1 when the total is 0, which makes the CPU score
            // unknown.
            int cpuPercent = (cpu[0] != 0 ? (int) (cpu[1] * 100.0 / cpu[0]) : -1);

            long[] storage = statsReader.readStorage();
            resourceStats.storageTotal = storage[0];
            resourceStats.storageAvailable = storage[1];
            // Available share: 40 of 100 gives 40. The score below buckets this value directly.
            int storagePercent = (storage[0] != 0 ? (int) (storage[1] * 100.0 / storage[0]) : -1);

            long[] proc = statsReader.readProcessMemory(context, Process.myPid());
            resourceStats.processPss = proc[0];
            resourceStats.processPrivate = proc[1];
            resourceStats.processSwap = proc[2];

            // memTotal is cast to int and compared with 5242880 and 2621440. At or above the first
            // it gives 0, between the two it gives 1, and below 2621440 it gives 2.
            score = getIndex((int) resourceStats.memTotal, 5 * 1024 * 1024, 5 * 512 * 1024);
            resourceStats.memoryScore = score;

            // Buckets the idle share: 20 percent used gives 80 and bucket 0, and 60 used gives 40
            // and bucket 2. A -1 passes through as -1.
            int cpuScore = getIndex(cpuPercent == -1 ? -1 : 100 - cpuPercent, 70, 50, 30);
            // Available storage share: 40 gives bucket 1, 10 gives bucket 3, and -1 stays -1.
            int storageScore = getIndex(storagePercent, 60, 40, 20);
            // The float cast keeps the half: cpuScore 1 and storageScore 2 average 1.5, which
            // rounds to 2.
            resourceStats.overallScore = Math.round((float)(cpuScore + storageScore) / 2);

        } catch (Throwable t) {
        }
        return resourceStats;
    }

    public Score getScore() {
        if (context == null)
            return new Score();

        int partialSum = 0;

        // The first call builds the Score and fixes weightedScore; later calls only recompute
        // averageScore.
        if (score == null) {
            score = new Score();
            // The getters store their results in the fields, so these calls fill only what is
            // still missing; existing stats are not refreshed here.
            if (resourceStats == null)
                getResourceStats();
            if (cpuInfo == null)
                getCpuInfo();
            if (deviceInfo == null)
                getDeviceInfo();

            // Example: memoryScore 0, freqScore 1 and screenScore 1 give (0 + 1.5 + 0.6) / 3 =
            // 0.7, rounded to 1.
            partialSum = (int) Math.round((resourceStats.memoryScore * 0.9f + cpuInfo.freqScore * 1.5f + deviceInfo.screenScore * 0.6f) / 3);
            score.weightedScore = partialSum;
            // loadScore 1 and overallScore 2 give 1.5, rounded to 2.
            partialSum = Math.round((cpuInfo.loadScore + resourceStats.overallScore) / 2.0f);
            score.averageScore = (partialSum);
        } else {
            if (resourceStats == null)
                getResourceStats();
            if (cpuInfo == null)
                getCpuInfo();
            if (deviceInfo == null)
                getDeviceInfo();

            // Later calls weigh load more: loadScore 1 and overallScore 2 give (1.2 + 1.6) / 2 =
            // 1.4, rounded to 1. The inputs are whatever getCpuInfo and getResourceStats last
            // stored.
            partialSum = Math.round((cpuInfo.loadScore * 1.2f + resourceStats.overallScore * 0.8f) / 2);
            score.averageScore = (partialSum);
        }
        return score;
    }

    /**
     * These are inner, non-static classes, so each instance keeps a reference to the monitor; -1
     * marks a score not yet computed.
     */
    public class ResourceStats {
        public int memoryScore = -1;
        public int overallScore = -1;

        public long memTotal;
        public long memAvailable;

        public long cpuTotal;
        public long cpuUsed;

        public long storageTotal;
        public long storageAvailable;

        public long processPss;
        public long processPrivate;
        public long processSwap;
    }

    public class DeviceInfo {
        public float memoryGb = 0f;
        public int screenWidth = 0;
        public int screenHeight = 0;
        public String osVersion = "0";
        public int screenScore = -1;
    }

    public class CpuStats {
        public int cores = 0;
        public float load = 0f;
        public float cpuTime = -1f;
        public float cpuLoad = -1f;
        public int maxFreq = -1;
        public int freqScore = -1;
        public int loadScore = -1;
    }

    public class Score {
        public int level = -1;
        public int averageScore = -1;
        public int weightedScore;
    }

    /**
     * Only Holder creates the instance.
     */
    private PerformanceMonitor() {
    }

    public void init(Application application) {
        this.initWithHandler(application, null);
    }

    public void initWithHandler(Application application, Handler handler) {
        // Setting the context is what lets the getters collect real data. The handler may be null,
        // as init passes it.
        this.context = application;
        this.handler = handler;
        if (this.sampler == null)
            this.sampler = new ResourceSampler(Process.myPid(), this.handler);

        this.lifecycleObserver = new AppLifecycleObserver();
        // Each call registers a new observer.
        AppLifecycleSubject.getInstance().addObserver(lifecycleObserver);
    }

    public void start() {
        // start and stop do nothing until a sampler exists. start passes the sampler's own
        // interval field back to it, and stop passes 0.
        if (sampler != null)
            sampler.setInterval(sampler.interval);
    }

    public void stop() {
        if (sampler != null)
            sampler.setInterval(0);
    }
}
