package com.calteno.open.framework.theme;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * 资源清理策略接口，定义了两种清资源的方法：
 * 清理单个资源使用{@link #cleanOutDateRes(File)}
 * <br/>
 * 清理多个资源使用{@link #cleanOutDateRes(List)}
 * */
public interface IOpResCleanStrategy {
    /**
     * Batch form of cleanOutDateRes(File), taking several files in one call.
     */
    void cleanOutDateRes(@NonNull final List<File> currentDir);

    /**
     * clear single resource
     * @param file which need to be cleared
     * */
    void cleanOutDateRes(@NonNull final File file);
}
