/*
 * Holds the skin list from the skin_v2/data.json resource and the selected skin. registerFetcher
 * must run first: it builds a SkinFetcher that copies packages into the given directory and
 * forwards build codes to the IDataSource, then registers the fetcher and the ready listener with
 * the Agua resource fetch service. Each time cached or remote data is ready, the listener reloads
 * skinList and notifies any located ISkinSourceLifeCycle service.
 */
package com.calteno.open.skinmanager.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.resourcefetch.OnResourceReadyListener;
import com.calteno.open.skinmanager.SkinFetcher;
import com.calteno.open.skinmanager.plugin.ISkinSourceLifeCycle;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;
import unnamed.SkinInfo;
import unnamed.SkinLogger;

/**
 * <br/><b>desc:</b> 皮肤网络数据接受
 *
 */
public class SkinInfoRepository {

    public List<SkinInfo> skinList = new ArrayList<>(5);
    @Nullable
    public SkinInfo selectedSkin;

    //是否加载完成本地数据（是否可以显示本地皮肤）
    public boolean localDataReady = false;

    public final OnResourceReadyListener resourceReadyListener = new OnResourceReadyListener() {


        @Override
        public void onCacheResourceReady() {
            SkinLogger.logSkinTag("onCacheResourceReady");
            // Only cached data sets this flag; a remote update alone leaves it false.
            localDataReady = true;
            prepareSource();
            ISkinSourceLifeCycle listener = ServiceLocator.getService(ISkinSourceLifeCycle.class);
            if (listener != null) {
                listener.onLocalDataPrepare();
            }
        }

        @Override
        public void onRemoteResourceReady() {
            SkinLogger.logSkinTag("onRemoteResourceReady");
            prepareSource();
            ISkinSourceLifeCycle listener = ServiceLocator.getService(ISkinSourceLifeCycle.class);
            if (listener != null) {
                listener.onServerDataPrepare();
            }
        }
    };


    public List<SkinInfo> getSkinList() {
        return skinList;
    }


    public void registerFetcher(final IDataSource dataSource, @NonNull String bizSoursDir){
        // dataSource may be null, in which case build result codes are dropped.
        SkinFetcher skinFetcher = new SkinFetcher(new SkinFetcher.IBuildResCallback() {
         @Override
         public void onBuildResResult(int resultCode) {
             if (dataSource != null) {
                 dataSource.onBuildResResult(resultCode);
             }
         }
     });
        skinFetcher.setSkinDir(bizSoursDir);
        AguaEntry.getInstance().getResourceFetchService().registerResourceFetcher(skinFetcher.getNameSpace(), skinFetcher.getOpId(), skinFetcher);
        // The namespace and id here are the same keys prepareSource queries, so the listener and
        // the lookup target one resource.
        AguaEntry.getInstance().getResourceFetchService().registerOnResourceReadyListener(skinFetcher.getNameSpace(), skinFetcher.getOpId(), resourceReadyListener);
    }

    public void prepareSource() {
        List<SkinInfo> list = (List<SkinInfo>) AguaEntry.getInstance().getResourceFetchService().getResource("skin_v2", "data.json", "skin");
        // The list is replaced, not merged, and the same instance is kept, so callers holding
        // getSkinList see the update; a null resource leaves it empty.
        skinList.clear();
        if (list != null) {
            SkinLogger.logSkinTag("prepareSource-list.size():" + list.size());
            skinList.addAll(list);
        }
    }

    /**
     * Leaves selectedSkin null.
     */
    public void clearSelectedSkin() {
        setSelectedSkin(null);
    }

    public void setSelectedSkin(SkinInfo selectedSkin) {
        this.selectedSkin = selectedSkin;
    }

    public interface IDataSource {
        /**
         * skinModule 被调用
         * SkinModule 数据更新时调用
         */
        void onDataUpdate(@Nullable SkinInfo selectedSkin);

        /**
         * 本地皮肤配置解析完成回调
         * @param resultCode 0 处理成功，1 本地资源文件缺失，2 解析失败
         */
        void onBuildResResult(int resultCode);
    }

}
