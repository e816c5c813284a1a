/*
 * Picks the combiner for a trigger's log category and turns its content into one LogBean. Both
 * combiners are built once in the private constructor and shared through the static instance.
 */
package com.calteno.open.seer.upload.combine;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.upload.model.LogBean;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;

/**
 * 上传装载管理器
 */
public class UploadCombineManager {
    public static UploadCombineManager instance = new UploadCombineManager();

    public static LogBean combine(LogTriggerInfo info) {
        // Returns null when the content is empty, as each combiner does.
        return instance.combinerFor(info.logCategory).combine(info.getContent());
    }

    public final IUploadCombiner normalCombiner;
    public final IUploadCombiner assembleCombiner;

    private UploadCombineManager() {
        normalCombiner = new NormalCombiner();
        assembleCombiner = new AssembleCombiner();
    }

    public final IUploadCombiner combinerFor(LogCategory logCategory) {
        // Only Assemble gets its own combiner; every other value, null included, falls to the
        // normal one.
        if (logCategory == LogCategory.Assemble) {
            return assembleCombiner;
        }
        return normalCombiner;
    }
}
