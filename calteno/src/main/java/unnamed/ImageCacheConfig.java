/*
 * Holds image-cache tuning values whose defaults are set at construction, read through getters and
 * changed through setters. Most setters drop out-of-range values instead of throwing. create()
 * returns a fresh instance, so each caller gets independent settings. The setters for concurrency,
 * pool size, disk size and memory fraction keep the old value when the argument fails their check,
 * while the max-parallelism and downsample setters accept anything. Each method first checks the
 * static $ipChange hook and, when the hook supports the method's key, returns its dispatch result
 * instead of running the body.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * ImageCache的配置参数类
 */
public class ImageCacheConfig{
    private static transient IpChange $ipChange;

    public int maxParallelism = 8;

    public int poolSize = 4;

    /**
     * 500 * 1024 * 1024 is 524,288,000 bytes; the product is computed in int and still fits before
     * it is widened to long.
     */
    public long diskCacheSize = 500 * 1024 * 1024;//默认500M

    /**
     * 20 * 1024 * 1024 is 20,971,520 bytes.
     */
    public long memoryCacheSize = 20 * 1024 * 1024;//默认20M

    public int concurrency = 2;

    public float memoryFraction = 0.25f;//默认0.25f

    public boolean logEnable = false;//不打印log

    /**
     * Defaults to false, so isCacheEnable() reports false until this public field is assigned.
     */
    public boolean cacheEnabled;


    /**
     * CENTER_INSIDE is Glide's strategy that scales an image down to fit within the target size
     * without upscaling it.
     */
    public DownsampleStrategy downsampleStrategy = DownsampleStrategy.CENTER_INSIDE;

    public static ImageCacheConfig create(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1086")) {
            return (ImageCacheConfig) change.ipc$dispatch("1086", new Object[0]);
        }
        return new ImageCacheConfig();
    }

    /**
     * 获取并发数
     */
    public int getConcurrency() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "872")) {
            return (Integer) change.ipc$dispatch("872", new Object[]{this});
        }
        return concurrency;
    }

    /**
     * 获取线程池大小
     */
    public int getPoolSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "990")) {
            return (Integer) change.ipc$dispatch("990", new Object[]{this});
        }
        return poolSize;
    }

    /**
     * 获取最大的磁盘缓存限制
     */
    public long getDiskCacheSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1145")) {
            return (Long) change.ipc$dispatch("1145", new Object[]{this});
        }
        return diskCacheSize;
    }

    public DownsampleStrategy getDownsampleStrategy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1269")) {
            return (DownsampleStrategy) change.ipc$dispatch("1269", new Object[]{this});
        }
        return downsampleStrategy;
    }

    /**
     * 获取最大并行执行控制
     */
    public int getMaxParallelism(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1427")) {
            return (Integer) change.ipc$dispatch("1427", new Object[]{this});
        }
        return maxParallelism;
    }

    /**
     * 获取最大的内存限制
     */
    public long getMemoryCacheSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1496")) {
            return (Long) change.ipc$dispatch("1496", new Object[]{this});
        }
        return memoryCacheSize;
    }

    public boolean isCacheEnable(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1783")) {
            return (Boolean) change.ipc$dispatch("1783", new Object[]{this});
        }
        return cacheEnabled;
    }

    /**
     * 获取内存占比，默认0.25f
     */
    public float getMemoryFraction() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1632")) {
            return (Float) change.ipc$dispatch("1632", new Object[]{this});
        }
        return memoryFraction;
    }

    /**
     * 设置并发数
     * @param concurrency 取值范围(0, 20)，默认2
     */
    public void setConcurrency(int concurrency) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1882")) {
            change.ipc$dispatch("1882", new Object[]{this, concurrency});
            return;
        }
        // Both bounds are exclusive: 1 through 19 are accepted, while 0, negatives and 20 or more
        // leave the current value in place.
        if(concurrency > 0 && concurrency < 20){
            this.concurrency = concurrency;
        }
    }

    /**
     * 设置线程池大小
     * @param poolSize 需大于0，默认4
     */
    public void setPoolSize(int poolSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2189")) {
            change.ipc$dispatch("2189", new Object[]{this, poolSize});
            return;
        }
        // Zero and negative sizes are ignored.
        if(poolSize > 0){
            this.poolSize = poolSize;
        }

    }

    /**
     * 设置磁盘缓存的大小，默认500M
     *
     * @param diskCacheSize 不小于250M，否则忽略
     */
    public void setDiskCacheSize(long diskCacheSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2244")) {
            change.ipc$dispatch("2244", new Object[]{this, diskCacheSize});
            return;
        }
        // The threshold is 262,144,000 bytes. For example, 200 * 1024 * 1024 falls below it and is
        // dropped, which keeps the 500M default.
        if(diskCacheSize >= 250 * 1024 * 1024){
            this.diskCacheSize = diskCacheSize;
        }
    }

    public void setDownsampleStrategy(@NonNull DownsampleStrategy downsampleStrategy) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2262")) {
            change.ipc$dispatch("2262", new Object[]{this, downsampleStrategy});
            return;
        }
        // Stored without a runtime null check; @NonNull only marks the contract.
        this.downsampleStrategy = downsampleStrategy;
    }

    /**
     * 设置并行执行控制的最大值
     * @param maxParallelism
     */
    public void setMaxParallelism(int maxParallelism) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2424")) {
            change.ipc$dispatch("2424", new Object[]{this, maxParallelism});
            return;
        }
        // There is no range check here, so zero or negative values are stored as given.
        this.maxParallelism = maxParallelism;
    }

    /**
     * 设置内存占比，取值范围[0.15f, 0.4f]，否则忽略
     * @param fraction
     */
    public void setMemoryFraction(float fraction){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2604")) {
            change.ipc$dispatch("2604", new Object[]{this, fraction});
            return;
        }
        // Both bounds are inclusive, so 0.15f and 0.4f are accepted and 0.1f is ignored. NaN fails
        // both comparisons and is ignored too.
        if(fraction >= 0.15f && fraction <= 0.4f){
            this.memoryFraction = fraction;
        }
    }
}
