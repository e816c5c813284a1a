/*
 * Loads skin configuration for the skin_v2/data.json resource in the background. The resource file
 * is parsed into a map of skin lists, entries under "skin" whose files are missing are dropped,
 * and the remaining skin packages are copied into skinDir. Outcomes go to IBuildResCallback as
 * code 0, 1 or 2, and getResource serves lists from the base fetcher's memory cache. setSkinDir
 * must be called before a build, or no copying happens.
 */
package com.calteno.open.skinmanager;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.resourcefetch.fetcher.BaseResourceFetcher;
import com.calteno.open.foundation.utils.collection.Predicate;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import unnamed.FileUtils6;
import unnamed.SkinInfo;
import unnamed.SkinLogger;
import com.google.gson.reflect.TypeToken;

/**
 * 基于空橙资源拉取的 SkinInfoFetcher，
 * 用于拉取 SkinInfo 内容
 */
public class SkinFetcher extends BaseResourceFetcher<String, List<SkinInfo>> {

    /**
     * 业务空间
     * {namespace}/{opid}
     */
    @Override
    public String getNameSpace() {
        return "skin_v2";
    }

    /**
     * 资源id
     */
    @Override
    public String getOpId() {
        return "data.json";
    }

    /**
     * Receives result codes from doBuildResourceInBackground; the constructor only stores it.
     */
    @androidx.annotation.NonNull
    public IBuildResCallback buildCallback;
    public String skinDir;


    public SkinFetcher(@androidx.annotation.NonNull IBuildResCallback buildResultListener) {
        this.buildCallback = buildResultListener;
    }

    @Override
    public Map<String, List<SkinInfo>> doBuildResourceInBackground(AguaInfo aguaInfo) {
        // An empty map is returned when aguaInfo is null or the resource file is not valid, and in
        // those cases no result code is reported.
        Map<String, List<SkinInfo>> result = new HashMap<>();
        if (aguaInfo == null) {
            return result;
        }
        SkinLogger.logSkinTag("doBuildResourceInBackground-aguaInfo.getData():" + aguaInfo.getData());

        Type type = new TypeToken<Map<String, List<SkinInfo>>>() {
        }.getType();
        String path = getResourcePath(aguaInfo);
        SkinLogger.logSkinTag("doBuildResourceInBackground-path:" + path);
        if (FileUtils6.isFileValid(path)) {
            // A null parse result reports code 2, and result stays empty, so the "skin" branch
            // below is skipped and no second code is sent.
            Map<String, List<SkinInfo>> _result = (Map<String, List<SkinInfo>>) mParser.parse(path, type);
            if (_result != null) {
                result.putAll(_result);
            } else {
                //解析失败
                buildCallback.onBuildResResult(2);
            }
        }

        List<SkinInfo> skinInfoList = result.get("skin");
        if (skinInfoList != null && skinInfoList.size() > 0) {
            final String data = aguaInfo.getData();
            //过滤不存在的实体
            if (CollectionUtils3.removeAllMatching(skinInfoList, new Predicate<SkinInfo>() {
                @Override
                public boolean evaluate(SkinInfo input) {
                    input.setSkinPath(data);
                    return !FileUtils6.isFileValid(input.dataSkinPath);
                }
            }))
            {
                //本地资源文件缺失
                buildCallback.onBuildResResult(1);
            }
            else {
                prepareSkinFiles(skinInfoList, skinDir);
                //处理成功
                buildCallback.onBuildResResult(0);
            }
        }

        SkinLogger.logSkinTag("doBuildResourceInBackground-result.size():" + result.size());
        return result;
    }

    /**
     * 各个皮肤拷贝到私有目录 skinDir 中
     * 已存在的皮肤文件夹不重新拷贝
     *
     * @param skinInfoList 皮肤列表
     * @param skinDir      目标目录
     */
    @WorkerThread
    public synchronized void prepareSkinFiles(@NonNull List<SkinInfo> skinInfoList, @Nullable String skinDir) {
        // With no target directory, skins keep the paths set from the resource data.
        if (TextUtils.isEmpty(skinDir)) {
            return;
        }

        for (SkinInfo skinInfo : skinInfoList) {
            if (skinInfo == null) {
                continue;
            }
            // The package is the parent folder of the skin file: for skinDir/../pkg1/x, dst
            // becomes skinDir/pkg1, so one folder per package name is kept.
            File track = new File(skinInfo.dataSkinPath);
            File pack = track.getParentFile();
            File dst = new File(skinDir, pack.getName());
            if (dst.exists() && dst.isDirectory()) {
                //已存在，不重新拷贝
                SkinLogger.logSkinTag("set skin path:" + dst);
                skinInfo.setSkinPath(dst.getAbsolutePath());
            } else {
                //先拷贝到临时目录
                File temp = new File(skinDir, String.valueOf(SystemClock.elapsedRealtimeNanos()));
                try {
                    //清空内容，重新拷贝
                    FileUtils6.deleteRecursively(temp);
                    SkinLogger.logSkinTag("copy skin to temp:" + temp);
                    FileUtils6.copyDirectory(pack, temp);
                    //移动到目标文件夹（原子操作）
                    if (dst.exists() || temp.renameTo(dst)) {
                        SkinLogger.logSkinTag("set skin path:" + dst);
                        skinInfo.setSkinPath(dst.getAbsolutePath());
                    } else {
                        SkinLogger.logSkinTag("copy skin path failed:" + pack);
                    }
                } catch (Throwable e) {
                    //清空临时目录
                    FileUtils6.deleteRecursively(temp);
                    SkinLogger.logSkinTag(e.getMessage());
                    // After a failure the temp folder is removed and this skin's path is left as
                    // it was.
                    AssertUtil.failWith(e.getMessage());
                }
            }

        }
    }

    @Nullable
    @Override
    public List<SkinInfo> getResource(String s) {
        // May return null when nothing is cached under the key.
        return mMemCache.get(s);
    }

    public void setSkinDir(@NonNull String skinDir) {
        this.skinDir = skinDir;
    }

    /**
     * Reports one code per build: 0 success, 1 missing files, 2 parse failure.
     */
    public interface IBuildResCallback {

        /**
         * 本地皮肤配置解析完成回调
         *
         * 0 处理成功
         * 1 本地资源文件缺失
         * 2 解析失败
         *
         * @param resultCode 结果码
         */
        void onBuildResResult(int resultCode);

    }

}
