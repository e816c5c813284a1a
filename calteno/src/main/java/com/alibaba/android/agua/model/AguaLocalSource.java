/*
 * Turns remote and hardcoded configuration into the in-memory CacheData and keeps the local files
 * and key-value stores that back it. A server response flows through mergeRemoteToPersistence: it
 * is merged with the previous local config, written to disk, filtered for the current environment,
 * overlaid on the filtered hardcoded config, and then given resource file paths.
 * readLocalFinalConfig runs the same read, filter, overlay and path steps using only what is
 * already on disk. Every method that touches files first calls checkThreadOnIo. Config type 2
 * reads and writes both the common and the user stores, while other types use only the common
 * store.
 */
package com.alibaba.android.agua.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.export.base.adapter.ICompressAdapter;
import com.alibaba.android.agua.model.bean.AguaDataTransfer;
import com.alibaba.android.agua.model.bean.AguaFormat;
import com.alibaba.android.agua.model.bean.cache.CacheCandidate;
import com.alibaba.android.agua.model.bean.cache.CacheData;
import com.alibaba.android.agua.model.bean.cache.CacheItem;
import com.alibaba.android.agua.model.bean.cache.CacheNamespace;
import com.alibaba.android.agua.model.bean.remote.RemoteData;
import com.alibaba.android.agua.model.bean.remote.RemoteFiltered;
import com.alibaba.android.agua.model.bean.remote.RemoteNamespace;
import com.alibaba.android.agua.model.bean.remote.RemoteResponse;
import com.alibaba.android.agua.model.utils.AguaFileBizHelper;
import com.alibaba.android.agua.model.utils.AguaModelHelper;
import com.alibaba.android.agua.service.ServiceManager;
import com.alibaba.android.agua.strategy.FilterStrategyManager;
import com.alibaba.android.agua.util.AguaSharedPreferences;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.FileUtils;
import com.alibaba.android.agua.util.IOUtil;
import com.alibaba.android.agua.util.StringUtil;
import com.alibaba.android.agua.util.TraceUtil;
import com.alibaba.android.eason.Eason;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.JsonUtils;

/**
 * 管理本地文件
 * - 读取本地文件 CacheData
 * - 合并远程文件 RemoteData
 */
public class AguaLocalSource {
    /**
     * Decides, candidate by candidate, whether a namespace's filter matches the current
     * environment. It is used only by filterConfig.
     */
    private final FilterStrategyManager mStrategyManager;

    public AguaLocalSource() {
        this.mStrategyManager = new FilterStrategyManager();
    }

    /**
     * 检查是否需要过滤用户配置（DefaultConfig 和 UserConfig）
     */
    private void checkNeedFilterUserConfig(int configType, RemoteData remoteData) {
        if (remoteData == null) {
            return;
        }
        //configType 为 0 时，移除 type 为 1 的 namespace
        if (configType == 0) {
            if (!CollectionUtil.isEmpty(remoteData.items)) {
                Iterator<RemoteNamespace> iterator = remoteData.items.iterator();
                while (iterator.hasNext()) {
                    RemoteNamespace namespace = iterator.next();
                    if (namespace == null) {
                        continue;
                    }
                    if (namespace.type == 1) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 清理远程配置
     */
    private void clearRemoteConfig(@NonNull String localConfigPath, @NonNull String validVersion) {
        // Deletes every stale "<version>.config" file in the directory except the hardcode config
        // file. For "120.config" the split gives ["120", "config"], so the version is "120", and
        // the file is kept only when validVersion is "120". A name with no dot gives a version of
        // "". Any failure is traced and asserted and never thrown to the caller.
        AguaModelHelper.checkThreadOnIo();
        try {
            File file = new File(localConfigPath);
            if (!file.exists()) {
                return;
            }
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (File f : files) {
                String configName = f.getName();
                if (configName.endsWith(".config")
                        && !TextUtils.equals(AguaFileBizHelper.getHardcodeConfigFileName(), configName)) {
                    String[] strings = configName.split("\\.");
                    String version = strings.length > 1 ? strings[0] : "";
                    if (!TextUtils.equals(version, validVersion)) {
                        f.delete();
                    }
                }
            }
        } catch (Throwable throwable) {
            TraceUtil.errorAndMonitor("clearRemoteConfig", throwable);
            AssertUtil.fail(throwable);
        }
    }

    /**
     * 给 cacheData 填充 namespace 的资源路径属性
     */
    private void fillResourcePath(CacheData cacheData, Map<String, String> resourcePath) {
        // Sets a file path on each item of a resource-format namespace, covering the main item and
        // every candidate's item. The lookup key is built from the namespace id and the CDN file
        // name derived from the item's sign. A key missing from resourcePath sets the path to
        // null. Namespaces in any other format keep their items as they are.
        if (cacheData == null) {
            return;
        }
        if (CollectionUtil.isEmpty(cacheData.items)) {
            return;
        }
        for (CacheNamespace namespace : cacheData.items.values()) {
            if (!AguaFormat.isResource(namespace.getFormat())) {
                continue;
            }
            List<CacheItem> cacheItems = new ArrayList<>();
            cacheItems.add(namespace.getItem());

            if (!CollectionUtil.isEmpty(namespace.getCandidates())) {
                for (CacheCandidate candidate : namespace.getCandidates()) {
                    cacheItems.add(candidate.getItem());
                }
            }
            for (CacheItem cacheItem : cacheItems) {
                String path = resourcePath.get(AguaFileBizHelper.getResourceKey(namespace.getId(),
                        AguaFileBizHelper.getCdnFilePathName(cacheItem.getSign())));
                cacheItem.setPath(path);
            }
        }
    }

    /**
     * 过滤掉不符合当前环境的配置
     */
    private RemoteData filterConfig(int configType, RemoteData remoteData) {
        // Changes remoteData in place and returns the same object, so callers' other references
        // see the filtered result too. Null input, or input with no items, is returned unchanged.
        if (remoteData == null) {
            return remoteData;
        }
        if (CollectionUtil.isEmpty(remoteData.items)) {
            return remoteData;
        }
        // Type-based removal runs before candidate matching, so namespaces dropped here are never
        // checked against the strategy manager.
        checkNeedFilterUserConfig(configType, remoteData);

        Iterator<RemoteNamespace> namespaces = remoteData.items.iterator();
        while (namespaces.hasNext()) {
            RemoteNamespace namespace = namespaces.next();
            if (namespace == null) {
                namespaces.remove();
                continue;
            }

            boolean hit = false;

            // A namespace with no candidate list is kept as it is, not removed; only the assertion
            // reports it.
            if (CollectionUtil.isEmpty(namespace.filtered)) {
                AssertUtil.fail("should not null");
                continue;
            }

            // Candidates are tried in list order and the first match wins. The list is then cut
            // down to that one candidate, so later code can treat filtered as holding a single
            // entry. A namespace with no matching candidate is removed.
            for (RemoteFiltered filtered : namespace.filtered) {
                boolean success = mStrategyManager.filter(filtered.filter);
                if (success) {
                    //只保留匹配成功的第一个候选
                    namespace.filtered.clear();
                    namespace.filtered.add(filtered);
                    hit = true;
                    break;
                }
            }
            if (!hit) {
                namespaces.remove();
            }
        }
        return remoteData;
    }

    /**
     * 过滤掉不必要的本地配置
     *
     * @param remoteData 服务端下发的远程配置
     * @param type       需要过滤的 namespaceType 类型
     * @param dir        需要存放本地文件的目录
     * @param path       需要存放本地文件的路径
     */
    private void filterLocalConfig(RemoteData remoteData, int type, String dir, String path) {
        // Writes one per-identity file holding every namespace whose type differs from the given
        // type. saveRemoteConfig passes type 1 for the common file and type 0 for the user file.
        // Removal works on remoteData.clone(), so the caller's object is left for the later
        // filtering steps. When nothing is left, or there are no items at all, the whole directory
        // is deleted instead of an empty file being written.
        if (remoteData == null) {
            return;
        }
        RemoteData newRemoteData = remoteData.clone();

        Collection<RemoteNamespace> namespaces = newRemoteData.items;
        if (namespaces != null) {
            Iterator<RemoteNamespace> iterator = namespaces.iterator();
            while (iterator.hasNext()) {
                RemoteNamespace remoteNamespace = iterator.next();
                if (remoteNamespace.type == type) {
                    iterator.remove();
                }
            }

            if (!newRemoteData.items.isEmpty()) {
                FileUtils.mkdir(dir);
                byte[] bytesTmp = Eason.toString(newRemoteData).getBytes();
                boolean success = FileUtils.writeBytes(new File(path), bytesTmp, 0, bytesTmp.length, false);
                if (!success) {
                    TraceUtil.errorAndMonitor("filterLocalConfig", "write remote config to local fail");
                }
            } else {
                FileUtils.delete(dir);
            }
        } else {
            FileUtils.delete(dir);
        }
    }

    /**
     * 返回硬编码配置
     */
    @NonNull
    private RemoteData getHardcodeConfig() {
        RemoteData hardcodeRemoteData;
        // Reads the extracted copy first. The assets are parsed and extracted again only when that
        // file cannot be read. Because updateHardcode saves the file on success, the asset path
        // normally runs once.
        byte[] bytes = FileUtils.readBytes(AguaFileBizHelper.getHardcodeConfigPath());
        if (bytes != null) {
            hardcodeRemoteData = Eason.toObject(new String(bytes), RemoteData.class);
        } else {
            hardcodeRemoteData = updateHardcode();
        }
        // Never returns null. A parse failure or a missing hardcode asset falls back to an empty
        // RemoteData, so callers can filter and merge without null checks.
        if (hardcodeRemoteData == null) {
            TraceUtil.errorAndMonitor("getHardcodeConfig",
                    "readBytes is null ,length:" + (bytes == null ? "0" : bytes.length) + "content:" + (bytes == null ? "" : new String(bytes)));
            hardcodeRemoteData = new RemoteData();
        }
        return hardcodeRemoteData;
    }


    /**
     * Builds a single key-to-path map from up to three resource directories. Later putAll calls
     * overwrite earlier ones, so on a shared key the hardcode directory wins over CDN path 1,
     * which is added only for config type 2, and CDN path 1 wins over CDN path 0.
     */
    private Map<String, String> getResourcesPath(int configType) {
        Map<String, String> map = new HashMap<>(AguaFileBizHelper.getResourcesPath(AguaFileBizHelper.getCdnPath(0)));
        if (configType == 2) {
            map.putAll(AguaFileBizHelper.getResourcesPath(AguaFileBizHelper.getCdnPath(1)));
        }
        map.putAll(AguaFileBizHelper.getResourcesPath(AguaFileBizHelper.getHardcodePath()));
        return map;
    }

    /**
     * 合并两份配置，remote 中的 namespace 覆盖 local 中同 id 的 namespace
     */
    @NonNull
    private CacheData mergeHardcodeAndLocalConfig(RemoteData remote, RemoteData local) {
        // When either side is null, the non-null one, or a fresh empty RemoteData, is converted on
        // its own. When remote has no items, it takes local's collection as its own.
        if (remote == null || local == null) {
            if (remote == null) {
                if (local != null) {
                    remote = local;
                } else {
                    remote = new RemoteData();
                }
            }
        } else if (CollectionUtil.isEmpty(remote.items)) {
            remote.items = local.items;
        } else if (!CollectionUtil.isEmpty(local.items)) {
            Map<String, RemoteNamespace> namespaces = new HashMap<>(100);
            //order is important
            for (RemoteNamespace namespace : local.items) {
                namespaces.put(namespace.id, namespace);
            }
            for (RemoteNamespace namespace : remote.items) {
                namespaces.put(namespace.id, namespace);
            }
            // The result's namespace order follows the HashMap's iteration order, not either
            // input's order.
            remote.items = namespaces.values();
        }
        return AguaModelHelper.convertConfig(remote);
    }

    /**
     * Applies an incremental update to the previous config, or returns one side unchanged when an
     * old config is missing or empty, the new data is null, or the update is a full one. For
     * example, old {a, b, c}, delete [b] and new {c', d} give {a, c', d}. Deletions are applied
     * before the new namespaces are added, so a namespace both deleted and re-sent survives with
     * its new content.
     */
    private RemoteData mergeNewAndOldConfig(RemoteData newData, RemoteData oldData) {
        if (oldData == null || CollectionUtil.isEmpty(oldData.items)) {
            return newData;
        } else if (newData == null) {
            return oldData;
        } else if (newData.updateType == AguaUpdateType.FULL.updateType) {
            return newData;
        } else {
            Map<String, RemoteNamespace> tmpNamespaces = new HashMap<>(100);
            // old namespaces
            if (!CollectionUtil.isEmpty(oldData.items)) {
                for (RemoteNamespace namespace : oldData.items) {
                    tmpNamespaces.put(namespace.id, namespace);
                }
            }
            // delete namespaces
            if (!CollectionUtil.isEmpty(newData.deleteNamespace)) {
                for (String ns : newData.deleteNamespace) {
                    tmpNamespaces.remove(ns);
                }
            }
            // new namespaces
            if (!CollectionUtil.isEmpty(newData.items)) {
                for (RemoteNamespace namespace : newData.items) {
                    tmpNamespaces.put(namespace.id, namespace);
                }
            }

            // Metadata such as version and updateType comes from newData through weakClone(), and
            // only the items collection is replaced by the merged set.
            RemoteData configTmp = newData.weakClone();
            configTmp.items = new ArrayList<>(tmpNamespaces.values());
            return configTmp;
        }
    }

    /**
     * 读取本地配置，合并 common 和 current(user) 的远程配置
     */
    @NonNull
    private RemoteData readLocalConfig(int configType) {
        // The common store's current valid version picks the common file, and that file is read
        // for every config type.
        String commonVersion = AguaFileCacheManager.getInstance().chooseConfigType(0).getCurrentValidVersion();
        RemoteData remoteData;
        // 非 user 配置类型只读取 common 配置
        if (configType != 2) {
            remoteData = readLocalConfigFromPath(AguaFileBizHelper.getCommonRemoteConfigFile(commonVersion));
        } else { // user 配置类型需要读取 common 和 user 的远程配置进行合并
            String currentVersion = AguaFileCacheManager.getInstance().chooseConfigType(2).getCurrentValidVersion();

            RemoteData commonRemoteData = readLocalConfigFromPath(AguaFileBizHelper.getCommonRemoteConfigFile(commonVersion));
            RemoteData userRemoteData = readLocalConfigFromPath(AguaFileBizHelper.getUserRemoteConfigFile(currentVersion));
            remoteData = commonRemoteData;
            // Versions are compared as numbers, and after this step remoteData points to the newer
            // file, with user winning a tie. For example, user "5" and common "3" make remoteData
            // the user data and userRemoteData the common data. The variable names after this
            // point do not say which store each one holds.
            if (StringUtil.parseLong(userRemoteData.version) >= StringUtil.parseLong(commonRemoteData.version)) {
                remoteData = userRemoteData;
                userRemoteData = commonRemoteData;
            }
            // 删除列表取并集
            Set<String> deleteNamespaceSet = new HashSet<>();
            // The merged delete list is the union of both files' lists. It is written back to the
            // newer file's object, which is the one returned.
            List<String> deleteNamespacesCommon = remoteData.deleteNamespace;
            if (deleteNamespacesCommon != null) {
                deleteNamespaceSet.addAll(deleteNamespacesCommon);
            }
            List<String> deleteNamespacesUser = userRemoteData.deleteNamespace;
            if (deleteNamespacesUser != null) {
                deleteNamespaceSet.addAll(deleteNamespacesUser);
            }
            remoteData.deleteNamespace = new ArrayList<>(deleteNamespaceSet);

            // 按 id 合并 namespace，版本较新的一方覆盖另一方
            Map<String, RemoteNamespace> namespaceMap = new HashMap<>(100);

            // The older file's namespaces go in first, so on the same id the newer file's
            // namespace replaces them.
            Collection<RemoteNamespace> namespaceList = userRemoteData.items;
            if (namespaceList != null) {
                for (RemoteNamespace namespace : namespaceList) {
                    namespaceMap.put(namespace.id, namespace);
                }
            }
            namespaceList = remoteData.items;
            if (namespaceList != null) {
                for (RemoteNamespace namespace : namespaceList) {
                    namespaceMap.put(namespace.id, namespace);
                }
            }
            // 最后根据 delete 字段删除对应的 namespace
            List<String> deleteNamespaces = remoteData.deleteNamespace;
            if (deleteNamespaces != null) {
                for (String deleteNamespace : deleteNamespaces) {
                    namespaceMap.remove(deleteNamespace);
                }
            }

            Collection<RemoteNamespace> namespaces = namespaceMap.values();
            // An empty merge gives a new empty list instead of the empty values view.
            remoteData.items = CollectionUtil.isEmpty(namespaces) ? new ArrayList<RemoteNamespace>() : namespaces;
        }

        return remoteData;
    }


    @NonNull
    private RemoteData readLocalConfigFromPath(String path) {
        RemoteData remoteData;
        byte[] content = FileUtils.readBytes(path);
        if (content == null) {
            remoteData = new RemoteData();
        } else {
            remoteData = Eason.toObject(new String(content), RemoteData.class);
        }
        if (remoteData == null) {
            TraceUtil.errorAndMonitor("readLocalConfigFromPath", "result is null, path:" + path + " byte_length:"
                    + content.length + " content:" + new String(content));
            remoteData = new RemoteData();
        }
        return remoteData;
    }

    /**
     * Persists the parsed hardcode config to the path that getHardcodeConfig reads. A write
     * failure is traced together with the data and is not reported to the caller.
     */
    private void saveHardcodeConfig(RemoteData remoteData) {
        if (remoteData == null) {
            TraceUtil.error("saveHardcodeConfig", "data is null");
            return;
        }
        AguaModelHelper.checkThreadOnIo();
        byte[] newHardcodeConfigFileBytes = Eason.toString(remoteData).getBytes();
        boolean success = FileUtils.writeBytes(
                new File(AguaFileBizHelper.getHardcodeConfigPath()), newHardcodeConfigFileBytes, 0, newHardcodeConfigFileBytes.length, false);
        if (!success) {
            TraceUtil.errorAndMonitor("saveHardcodeConfig", "wirte hardcode config to local fail! " + "origin data:" + JsonUtils.toJson(remoteData) + " bytes length:" + newHardcodeConfigFileBytes.length);
        }
    }

    /**
     * 保存远程配置到本地文件
     *
     * @param configType 配置类型，2 时同时保存 user 配置
     */
    private boolean saveRemoteConfig(int configType, @Nullable RemoteData remoteData) {
        // Returns true whenever it runs, including for null data. Write failures inside
        // filterLocalConfig are only traced and do not reach this result.
        AguaModelHelper.checkThreadOnIo();
        if (remoteData != null) {
            if (configType == 2) {
                // For type 2 the same data is split across two files, both named by
                // remoteData.version: namespaces of any type but 1 go to the common file and
                // namespaces of any type but 0 go to the user file.
                filterLocalConfig(remoteData, 1, AguaTokenHolder.IdentityToken.COMMON.basePath(), AguaFileBizHelper.getCommonRemoteConfigFile(remoteData.version));
                filterLocalConfig(remoteData, 0, AguaTokenHolder.IdentityToken.USER.basePath(), AguaFileBizHelper.getUserRemoteConfigFile(remoteData.version));
            } else {
                filterLocalConfig(remoteData, 1, AguaTokenHolder.IdentityToken.COMMON.basePath(), AguaFileBizHelper.getCommonRemoteConfigFile(remoteData.version));
            }
        }

        return true;
    }

    /**
     * 请求远程下来的数据进行过滤、合并、持久化等操作
     *
     * @param remoteResponse 服务端下发的远程配置
     */
    public AguaDataTransfer mergeRemoteToPersistence(RemoteResponse remoteResponse) {
        // Null input returns a failed transfer without touching disk. Otherwise the method always
        // returns a transfer built from the merged data.
        AguaModelHelper.checkThreadOnIo();
        if (remoteResponse == null || remoteResponse.remoteData == null) {
            return AguaDataTransfer.fail();
        }
        boolean saveSuccess;
        //当前有效的版本号
        String lastVersionAll = AguaFileCacheManager.getInstance().chooseConfigType(remoteResponse.configType)
                .getCurrentValidVersion();
        //本次下发的版本号
        String remoteVersion = remoteResponse.remoteData.version;
        //是否发生版本变化
        boolean isUpdated = !TextUtils.equals(lastVersionAll, remoteVersion);

        //远程下载下来的数据
        RemoteData remoteData = remoteResponse.remoteData;

        long createTs = remoteData.publishTime;

        int configType = remoteResponse.configType;

        RemoteData newRemoteData = remoteResponse.remoteData;

        //本地旧配置，全量更新时不读取
        RemoteData oldLocalRemoteData = remoteData.updateType == AguaUpdateType.FULL.updateType ? null : readLocalConfig(configType);

        RemoteData mergedRemoteData = oldLocalRemoteData;
        // A response older than the current version does not override local data. For last "100",
        // an incremental "120" is merged into local, while an incremental "90" leaves the old
        // local config in place and saves it again. A full "90" has a null old config, so the
        // response itself is used.
        if (StringUtil.parseLong(remoteVersion) >= StringUtil.parseLong(lastVersionAll)) {
            mergedRemoteData = mergeNewAndOldConfig(newRemoteData, oldLocalRemoteData);
        }

        if (mergedRemoteData != null) {
            newRemoteData = mergedRemoteData;
        }

        //1.保存最新的远程增量数据-加入老版本兜底数据
        saveSuccess = saveRemoteConfig(configType, newRemoteData);

        //2.过滤最新的远程增量数据-加入老版本兜底数据
        RemoteData newFilteredRemoteData = filterConfig(configType, newRemoteData);

        //3.获取最新的硬编码数据
        RemoteData newHardcodeRemoteData = getHardcodeConfig();

        //4.过滤最新的硬编码数据
        newHardcodeRemoteData = filterConfig(configType, newHardcodeRemoteData);

        //Item为最后一级，namespace为根
        //5.合并最新的数据(下载的最新数据+硬编码)
        CacheData cacheData = mergeHardcodeAndLocalConfig(newFilteredRemoteData, newHardcodeRemoteData);

        //6.填充压缩包资源路径
        Map<String, String> resourcesPath = getResourcesPath(configType);
        fillResourcePath(cacheData, resourcesPath);

        //7.数据转换回去
        AguaDataTransfer result = new AguaDataTransfer();
        result.updateType = remoteResponse.remoteData.updateType;
        result.configType = configType;
        result.cacheData = cacheData;
        // The delete list comes from the merged remote data, which by this point is the same
        // object that was saved and filtered.
        result.deleteNamespace = newFilteredRemoteData.deleteNamespace;
        result.isUpdated = isUpdated;
        result.publishTime = createTs;
        result.setSuccess(saveSuccess);
        return result;
    }

    /**
     * 读取持久化数据的k-v
     *
     * @param key 键
     * @return value
     */
    public String querySp(String key) {
        // Uses empty string as "not found". A logged-in session reads the user store first and
        // falls back to the common store only when the user value is empty. A logged-out session
        // reads only the common store, and a missing store also yields "".
        AguaSharedPreferences.SharedPreferencesProxy comSp = AguaTokenHolder.IdentityToken.COMMON.configSharePreferencesProxy();
        String result = "";
        if (AguaTokenHolder.getInstance().isLogin()) {
            AguaSharedPreferences.SharedPreferencesProxy userSp = AguaTokenHolder.IdentityToken.USER.configSharePreferencesProxy();
            result = userSp != null ? userSp.getString(key, "") : "";
            if (TextUtils.isEmpty(result) && comSp != null) {
                result = comSp.getString(key, "");
            }
        } else {
            result = comSp != null ? comSp.getString(key, "") : "";
        }
        return result;
    }

    /**
     * 1. 读取本地远程配置，得到 RemoteData
     * 2. 过滤
     * 3. 读取硬编码配置并过滤
     * 4. 合并 RemoteData
     * 5. 返回 CacheData
     */
    public CacheData readLocalFinalConfig(int configType) {
        // Repeats the filter, overlay and resource-path steps of mergeRemoteToPersistence on what
        // is already on disk, without writing anything. This makes it suitable for startup, before
        // any response has arrived.
        AguaModelHelper.checkThreadOnIo();
        // readLocalConfig never returns null and filterConfig returns its argument, so
        // remoteData.items can be read without a null check on remoteData.
        RemoteData remoteData = filterConfig(configType, readLocalConfig(configType));
        TraceUtil.detail("readLocalFinalConfig", "read local remote config finish,namespace size:" + (remoteData.items == null ? "0" : remoteData.items.size()));
        RemoteData hardcodeData = filterConfig(configType, getHardcodeConfig());
        TraceUtil.detail("readLocalFinalConfig", "read local hardcode config finish,namespace size:" +
                (hardcodeData.items == null ? "0" : hardcodeData.items.size()));
        //合并本地和硬编码
        CacheData cacheData = mergeHardcodeAndLocalConfig(remoteData, hardcodeData);
        //填充资源的地址
        Map<String, String> resourcesPath = getResourcesPath(configType);
        fillResourcePath(cacheData, resourcesPath);
        TraceUtil.detail("readLocalFinalConfig", "merge local config finish,namespace size:" +
                (cacheData.items == null ? "0" : cacheData.items.size()));
        return cacheData;
    }

    public void removeUserData() {
        AguaFileCacheManager.getInstance().clearUserConfigSp();
    }

    /**
     * 清除持久化数据
     */
    public void reset() {
        // Clears the general and the config preference stores for both user and common identities,
        // skipping any store whose proxy is null. The apply() calls update memory at once and
        // write to disk in the background.
        AguaSharedPreferences.SharedPreferencesProxy userSp = AguaTokenHolder.IdentityToken.USER.sharePreferencesProxy();
        AguaSharedPreferences.SharedPreferencesProxy userConfigSp = AguaTokenHolder.IdentityToken.USER.configSharePreferencesProxy();

        if (userSp != null) {
            userSp.edit().clear().apply();
        }
        if (userConfigSp != null) {
            userConfigSp.edit().clear().apply();
        }

        AguaSharedPreferences.SharedPreferencesProxy comSp = AguaTokenHolder.IdentityToken.COMMON.sharePreferencesProxy();
        AguaSharedPreferences.SharedPreferencesProxy comConfigSp = AguaTokenHolder.IdentityToken.COMMON.configSharePreferencesProxy();

        if (comSp != null) {
            comSp.edit().clear().apply();
        }
        if (comConfigSp != null) {
            comConfigSp.edit().clear().apply();
        }
    }

    /**
     * 更新硬编码配置并解压硬编码资源
     *
     * @return null 说明 hardcode 文件不存在、为空或读取失败
     */
    @Nullable
    public RemoteData updateHardcode() {
        // Returns null, and marks extraction as no longer needed, when the JSON asset is absent or
        // empty. When reading the asset throws, it returns null without changing that mark. A JSON
        // parse failure does not return null and instead continues with an empty RemoteData.
        AguaModelHelper.checkThreadOnIo();
        String hardcodeRemoteDataJson;
        try {
            // 没有兜底配置文件时直接返回null
            if (!FileUtils.isAssertFileExist("hardcode_config.json")) {
                AguaModelHelper.markNeedExtractHardcode(false);
                return null;
            }

            hardcodeRemoteDataJson = FileUtils.readAssetString("hardcode_config.json");

            if (TextUtils.isEmpty(hardcodeRemoteDataJson)) {
                AguaModelHelper.markNeedExtractHardcode(false);
                return null;
            }
        } catch (Throwable throwable) {
            TraceUtil.errorAndMonitor("updateHardcode-1", throwable);
            AssertUtil.fail(throwable);
            return null;
        }
        RemoteData hardcodeData;
        try {
            hardcodeData = Eason.toObject(hardcodeRemoteDataJson, RemoteData.class);
        } catch (Exception e) {
            TraceUtil.errorAndMonitor("updateHardcode-2", "hardcode data parse exception，json:" + hardcodeRemoteDataJson, e);
            hardcodeData = new RemoteData();
            AssertUtil.fail(e);
        }
        if (hardcodeData == null) {
            TraceUtil.errorAndMonitor("updateHardcode-3", "hardcode data is null，json:" + hardcodeRemoteDataJson);
            AssertUtil.fail("hardcode data is null");
            hardcodeData = new RemoteData();
        }
        boolean decompressNoException = false;
        InputStream inputStream = null;
        try {
            // 1. 解压
            FileUtils.mkdir(AguaFileBizHelper.getHardcodeTempPath());
            inputStream = AguaEnv.getInstance().getContext().getAssets().open("hardcode_resources.zip");
            decompressNoException = ServiceManager.getService(ICompressAdapter.class).decompress(inputStream, AguaFileBizHelper.getHardcodeTempPath());

            //2. 保存到硬编码目录
            FileUtils.delete(AguaFileBizHelper.getHardcodePath());
            FileUtils.copyDirectory(new File(AguaFileBizHelper.getHardcodeTempPath()), new File
                    (AguaFileBizHelper.getHardcodePath()));
            //3. 删除 temp 下的资源文件
            FileUtils.delete(AguaFileBizHelper.getHardcodeTempPath());

            // 4. 保存兜底数据
            saveHardcodeConfig(hardcodeData);
        } catch (Throwable throwable) {
            TraceUtil.errorAndMonitor("updateHardcode-4", throwable);
            AssertUtil.fail(throwable);
        } finally {
            IOUtil.safeClose(inputStream);
        }

        // The need-extract mark is cleared whenever decompress reported success, even if a later
        // copy or save step threw.
        if (decompressNoException) {
            AguaModelHelper.markNeedExtractHardcode(false);
        }
        TraceUtil.detail("updateHardcode", "read hardcode finish,namespace size:" + (hardcodeData.items == null ? "0" : hardcodeData.items.size()));

        return hardcodeData;
    }

    /**
     * 设置当前版本
     *
     * @param configType  配置类型，2 时同时清理 user 配置
     * @param newCreateTs 新的有效版本号
     */
    public void updateLocal(int configType, String newCreateTs) {
        // Records newCreateTs as the chosen store's valid version. It then removes every other
        // versioned config file from the common directory, and also from the user directory for
        // type 2, so only the files for this version stay on disk.
        AguaModelHelper.checkThreadOnIo();
        AguaFileCacheManager.getInstance().chooseConfigType(configType).setCurrentValidVersion(newCreateTs);
        clearRemoteConfig(AguaTokenHolder.IdentityToken.COMMON.basePath(), newCreateTs);
        if (configType == 2) {
            clearRemoteConfig(AguaTokenHolder.IdentityToken.USER.basePath(), newCreateTs);
        }
    }

    /**
     * 更新持久化数据
     *
     * @param cacheData 需要持久化的配置
     */
    @SuppressLint("ApplySharedPref")
    public void updateSp(@NonNull CacheData cacheData) {
        // Clears the config store first so that namespaces missing from cacheData do not keep
        // values from earlier runs.
        AguaFileCacheManager.getInstance().clearConfigSp();
        if (cacheData == null || cacheData.items == null) {
            return;
        }

        for (Map.Entry<String, CacheNamespace> entry : cacheData.items.entrySet()) {
            String namespace = entry.getKey();
            CacheNamespace cacheNamespace = entry.getValue();
            // The value written comes from the candidate AguaModelHelper selects for the
            // namespace. A namespace whose selected data is empty is skipped and stays cleared.
            AguaInfo info = AguaModelHelper.getCandidate(cacheData.items.get(namespace));
            if (TextUtils.isEmpty(info.getData())) {
                continue;
            }
            // The namespace type decides which identity's store receives the value, so user-type
            // and common-type namespaces are written to separate stores.
            AguaFileCacheManager.getInstance().chooseToken(AguaTokenHolder.IdentityToken.valueOfDataType(cacheNamespace
                    .getType())).updateSp(namespace, info.getData());
        }
    }
}
