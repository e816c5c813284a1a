/*
 * Turns a parsed RemoteData into the CacheData model and selects what a reader receives from a
 * cached namespace. The choice depends on the server clock from IEnvironmentGetter. convertConfig
 * drops candidates that have already ended. getCandidate returns the first candidate whose window
 * contains now, otherwise the namespace's own item. getReadyNamespace keeps only the namespaces
 * whose resource files are present. It also guards the IO thread in debug builds and keeps the
 * flag for extracting the built-in config in shared preferences.
 */
package com.alibaba.android.agua.model.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;
import com.alibaba.android.agua.export.base.adapter.IInstallInfo;
import com.alibaba.android.agua.model.bean.AguaFormat;
import com.alibaba.android.agua.model.bean.cache.CacheCandidate;
import com.alibaba.android.agua.model.bean.cache.CacheData;
import com.alibaba.android.agua.model.bean.cache.CacheItem;
import com.alibaba.android.agua.model.bean.cache.CacheNamespace;
import com.alibaba.android.agua.model.bean.remote.RemoteCandidate;
import com.alibaba.android.agua.model.bean.remote.RemoteData;
import com.alibaba.android.agua.model.bean.remote.RemoteFiltered;
import com.alibaba.android.agua.model.bean.remote.RemoteNamespace;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.util.AguaSharedPreferences;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AguaModelHelper {
    /**
     * Debug-only check. It passes only on a thread whose name equals "IO-Scheduler", the name
     * AguaSchedulerFactory.io() gives its thread factory.
     */
    public static void checkThreadOnIo() {
        if (AguaEnv.getInstance().getAguaConfig().isDebug()) {
            AssertUtil.mustOk(TextUtils.equals(Thread.currentThread().getName(), "IO-Scheduler"),
                    "Error thread! Current thread is: "+Thread.currentThread().getName());
        }
    }

    /**
     * Only transfer, interval, updateType and version are copied; publishTime and deleteNamespace
     * are not. For each namespace only the first filtered entry is used. A namespace without one
     * triggers an assertion failure and is left out.
     */
    @NonNull
    public static CacheData convertConfig(@NonNull RemoteData data) {
        CacheData cacheData = new CacheData();
        cacheData.transfer = data.transfer;
        cacheData.interval = data.interval;
        cacheData.updateType = data.updateType;
        cacheData.version = data.version;

        if (CollectionUtil.isEmpty(data.items)) {
            return cacheData;
        }

        for (RemoteNamespace namespace : data.items) {
            RemoteFiltered filtered = CollectionUtil.isEmpty(namespace.filtered) ? null : namespace.filtered.get(0);
            if (filtered == null) {
                AssertUtil.fail("No suitable remote filter");
                continue;
            }

            List<CacheCandidate> candidates = new ArrayList<>();
            if (!CollectionUtil.isEmpty(filtered.candidates)) {
                for (RemoteCandidate candidate : filtered.candidates) {
                    // The comparison is strict, so a candidate ending exactly now is kept. With
                    // endTime "1000" and a server time of 2000 it is dropped.
                    if (StringUtil.parseLong(candidate.endTime) < AguaModelHelper.currentServerTimeMillis()) {
                        continue;
                    }
                    candidates.add(new CacheCandidate(new CacheItem(
                            candidate.data, candidate.sign, ""),
                            StringUtil.parseLong(candidate.startTime),
                            StringUtil.parseLong(candidate.endTime)));
                }
            }
            CacheNamespace model = new CacheNamespace(namespace.id, namespace.format, namespace.group,
                    namespace.type, new CacheItem(filtered.data, filtered.sign, ""), candidates);
            // Keyed by namespace id, so when two items share an id the later one replaces the
            // earlier.
            cacheData.items.put(model.getId(), model);
        }

        return cacheData;
    }

    /**
     * True only strictly inside the window. With start 100 and end 200, times 150 pass while 100
     * and 200 fail. The clock is read twice, so the two comparisons may see slightly different
     * times.
     */
    private static boolean validateTime(CacheCandidate candidate) {
        return candidate.getEndTime() > AguaModelHelper.currentServerTimeMillis()
                && candidate.getStartTime() < AguaModelHelper.currentServerTimeMillis();
    }

    /**
     * Falls back to the namespace's own item. Candidates are checked in list order, and the first
     * non-null one inside its time window wins.
     */
    @NonNull
    public static AguaInfo getCandidate(CacheNamespace model) {
        if (model == null) {
            return AguaInfo.EMPTY;
        }

        // Choose item first
        CacheItem item = model.getItem();
        if (!CollectionUtil.isEmpty(model.getCandidates())) {
            for (CacheCandidate candidate:model.getCandidates()) {
                if (candidate == null) {
                    continue;
                }
                if (!validateTime(candidate)) {
                    continue;
                }
                item = candidate.getItem();
                break;
            }
        }

        // Resource formats hand out the downloaded file path, other formats the inline data.
        String itemData = AguaFormat.isResource(model.getFormat()) ? item.getPath() : item.getData();
        return new AguaInfo(AguaFormat.getFormat(model.getFormat()), itemData,
                model.getId(), model.getGroup(), item.getSign());
    }

    public static long currentServerTimeMillis() {
        return ServiceManager.getService(IEnvironmentGetter.class).getCurrentTimeStamp();
    }

    /**
     * Returns a new map and never changes the input; an empty input gives an empty map.
     */
    public static Map<String, CacheNamespace> getReadyNamespace(Map<String, CacheNamespace> allNamespaces) {
        Map<String, CacheNamespace> ready = new HashMap<>();
        if (CollectionUtil.isEmpty(allNamespaces)) {
            return ready;
        }

        for (Map.Entry<String, CacheNamespace> entry : allNamespaces.entrySet()) {
            CacheNamespace model = entry.getValue();
            String id = entry.getKey();
            if (!AguaFormat.isResource(model.getFormat())) {
                ready.put(id, model);
                // 非资源任何情况下都可用
            } else {
                // A resource namespace needs its main item downloaded. Candidates that have
                // already ended are ignored even without a path. For example, a candidate ending
                // at 500 with time now 800 does not block readiness.
                boolean itemUsable = !TextUtils.isEmpty(model.getItem().getPath());
                if (itemUsable) {
                    long now = currentServerTimeMillis();
                    // Any unexpired candidate without a downloaded path makes the namespace not ready
                    for (CacheCandidate candidate : model.getCandidates()) {
                        if (candidate.getEndTime() > now && TextUtils.isEmpty(candidate.getItem().getPath())) {
                            itemUsable = false;
                            break;
                        }
                    }
                }

                if (itemUsable) {
                    ready.put(id, model);
                }
            }
        }

        return ready;
    }

    /**
     * True when the flag is set or was never written, since it defaults to true, or when this is a
     * new or replaced install. markNeedExtractHardcode writes the flag.
     */
    public static boolean isNeedExtractHardcode() {
        return AguaSharedPreferences.globalInstance().getBoolean(AguaFileBizHelper.SP_KEY_NEED_EXTRACT_HARDCODE, true)
                || ServiceManager.getService(IInstallInfo.class).isNewInstall()
                || ServiceManager.getService(IInstallInfo.class).isReplaceInstall();
    }

    public static void markNeedExtractHardcode(boolean bMark) {
        AguaSharedPreferences.globalInstance().setBoolean(AguaFileBizHelper.SP_KEY_NEED_EXTRACT_HARDCODE, bMark);
    }
}
