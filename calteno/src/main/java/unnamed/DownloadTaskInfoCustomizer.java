/*
 * Gives the download engine DTaskInfo records and default file naming for tasks. A conversion
 * either builds a DTaskInfo from base info, or creates an empty one and copies every task field
 * into it through updateBusinessInfo. File locations are chained: the temp path is the final path
 * plus ".tp", and the final path is the save directory plus the name taken from the URL. The save
 * directory is resolved once and kept in defaultSaveDir. Each method runs $ipChange.ipc$dispatch
 * instead of its own body when AndroidInstantRuntime reports support for its key.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.customizer.interfaces.ITaskInfoCustomizer;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.IDBaseInfo;
import com.calteno.open.downloadx.interfaces.IDLCode;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;
import com.calteno.open.downloadx.tags.DLCode;

import java.io.File;

public class DownloadTaskInfoCustomizer implements ITaskInfoCustomizer<DTaskInfo> {

    /**
     * Holds the resolved save directory. Once it is non-empty, set beforehand or by the first
     * downloadFileSaveDir call, it is returned from then on without checking storage again.
     */
    public String defaultSaveDir;

    @Override
    public DTaskInfo createBusinessInfo(IDBaseInfo baseInfo) {
        if (AndroidInstantRuntime.support($ipChange, "25699")) {
            return (DTaskInfo) $ipChange.ipc$dispatch("25699", new Object[]{this, baseInfo});
        } else {
            return DTaskInfo.transToDTaskInfo(baseInfo);
        }
    }

    @Override
    public DTaskInfo transToBusinessInfo(IDTaskInfo iDTaskInfo) {
        if (AndroidInstantRuntime.support($ipChange, "25912")) {
            return (DTaskInfo) $ipChange.ipc$dispatch("25912", new Object[]{this, iDTaskInfo});
        } else {
            DTaskInfo dTaskInfo = DTaskInfo.create();
            // Copying into a freshly created record keeps updateBusinessInfo as the single place
            // that maps the fields one by one.
            this.updateBusinessInfo(dTaskInfo, iDTaskInfo);
            return dTaskInfo;
        }
    }

    @Override
    public void updateBusinessInfo(DTaskInfo dTaskInfo, IDTaskInfo baseInfo) {
        if (!AndroidInstantRuntime.support($ipChange, "25968")) {

            // A null target is ignored silently, but baseInfo is read without a check and must be
            // non-null.
            if (dTaskInfo == null) {
                return;
            }
            dTaskInfo.setTaskId(baseInfo.getTaskId());
            dTaskInfo.setUniqueID(baseInfo.getUniqueID());
            dTaskInfo.setOriginUrl(baseInfo.getOriginUrl());
            dTaskInfo.setDestUrl(baseInfo.getDestUrl());
            dTaskInfo.setLocalPath(baseInfo.getLocalPath());
            dTaskInfo.setTempPath(baseInfo.getTempPath());
            dTaskInfo.setShowName(baseInfo.getShowName());
            dTaskInfo.setFileSize(baseInfo.getFileSize());
            dTaskInfo.setDlSize(baseInfo.getDlSize());
            dTaskInfo.setResType(baseInfo.getResType());
            dTaskInfo.setDlState(baseInfo.getDlState());
            dTaskInfo.setDlCode(baseInfo.getDlCode());
            dTaskInfo.setIsBreakPoint(baseInfo.isBreakPoint());
            dTaskInfo.setIsWifiOnly(baseInfo.isWifiOnly());
            dTaskInfo.setDlScheduler(baseInfo.getDlScheduler());
            dTaskInfo.setSegCount(baseInfo.getSegCount());
            dTaskInfo.setCheckSize(baseInfo.getCheckSize());
            dTaskInfo.setCheckMd5(baseInfo.getCheckMd5());
            dTaskInfo.setCreateTime(baseInfo.getCreateTime());
            dTaskInfo.setFinishTime(baseInfo.getFinishTime());
            dTaskInfo.setCostTime(baseInfo.getCostTime());
            dTaskInfo.setRetryCnt(baseInfo.getRetryCnt());
            dTaskInfo.setIsSilent(baseInfo.isSilent());
            dTaskInfo.setTaskTag(baseInfo.getTaskTag());
            dTaskInfo.setFileCheckedValid(baseInfo.fileCheckedValid());
            dTaskInfo.setOuterMoreAttrBundle(baseInfo.getOuterMoreAttrBundle());
        } else {
            $ipChange.ipc$dispatch("25968", new Object[]{this, dTaskInfo, baseInfo});
        }
    }

    @Override
    public String createUniqueID(IDBaseInfo baseInfo) {
        if (AndroidInstantRuntime.support($ipChange, "25726")) {
            return (String) $ipChange.ipc$dispatch("25726", new Object[]{this, baseInfo});
        } else {
            return Md5Util2.md5(baseInfo.getOriginUrl() + "|" + baseInfo.getLocalPath());
        }
    }

    @Override
    public String defaultFilePath(String originUrl) {
        if (AndroidInstantRuntime.support($ipChange, "25742")) {
            return (String) $ipChange.ipc$dispatch("25742", new Object[]{this, originUrl});
        } else {
            // For a save directory "/d" and a URL whose file name is "a.apk" this gives
            // "/d/a.apk"; on the first call the directory lookup may touch storage.
            return this.downloadFileSaveDir() + File.separator + this.defaultShowName(originUrl);
        }
    }

    @Override
    public String defaultShowName(String originUrl) {
        if (AndroidInstantRuntime.support($ipChange, "25775")) {
            return (String) $ipChange.ipc$dispatch("25775", new Object[]{this, originUrl});
        } else {
            return FileNameUtils.getFileName(originUrl);
        }
    }

    @Override
    public String defaultTempFilePath(String originUrl) {
        if (AndroidInstantRuntime.support($ipChange, "25833")) {
            return (String) $ipChange.ipc$dispatch("25833", new Object[]{this, originUrl});
        } else {
            // Building on defaultFilePath keeps the temp file beside the final file, for example
            // "/d/a.apk.tp".
            return this.defaultFilePath(originUrl) + ".tp";
        }
    }

    @Override
    public String downloadFileSaveDir() {
        if (AndroidInstantRuntime.support($ipChange, "25842")) {
            return (String) $ipChange.ipc$dispatch("25842", new Object[]{this});
        } else {
            if (!TextUtils.isEmpty(this.defaultSaveDir)) {
                return this.defaultSaveDir;
            } else {
                // When nothing is stored yet, the lookup tries in order the app's external cache
                // directory (which Android returns as null when external storage is unavailable),
                // then FileUtils4.getDiskCacheDir, then a "downloadx" folder under the external
                // storage root.
                File cacheDir = DownloadManager3.getContext().getExternalCacheDir();
                if (cacheDir == null) {
                    cacheDir = FileUtils4.getDiskCacheDir();
                }

                if (cacheDir != null) {
                    this.defaultSaveDir = cacheDir.getAbsolutePath();
                } else {
                    this.defaultSaveDir = StorageUtils3.getExternalStorageRoot() + File.separator + "downloadx" + File.separator;
                }

                return this.defaultSaveDir;
            }
        }
    }

    @Override
    public Bundle parseMoreAttr2Bundle(String originUrl) {
        // Each call that is not dispatched returns a new empty Bundle, so the URL adds no extra
        // attributes.
        return AndroidInstantRuntime.support($ipChange, "25857") ? (Bundle) $ipChange.ipc$dispatch("25857", new Object[]{this, originUrl}) : new Bundle();
    }

    @Override
    public IDLCode transToBusinessCode(IDTaskInfo baseInfo) {
        if (AndroidInstantRuntime.support($ipChange, "25901")) {
            return (IDLCode) $ipChange.ipc$dispatch("25901", new Object[]{this, baseInfo});
        } else {
            // The raw code stored on the task is mapped through DLCode.valueOf; nothing else on
            // the task affects the result.
            IDLCode iDLCode = DLCode.valueOf(baseInfo.getDlCode());
            return iDLCode;
        }
    }

    @Override
    public String transToResType(IDTaskInfo baseInfo, String customType, String defaultType) {
        if (AndroidInstantRuntime.support($ipChange, "25938")) {
            return (String) $ipChange.ipc$dispatch("25938", new Object[]{this, baseInfo, customType, defaultType});
        } else {
            // customType and defaultType are not read; the task's own resource type is returned as
            // stored.
            return baseInfo.getResType();
        }
    }

    @Override
    public String parseMoreAttr2String(Bundle bundle) {
        // Unless the call is dispatched, serializing the extra attributes gives an empty string
        // whatever the bundle holds.
        return AndroidInstantRuntime.support($ipChange, "25871") ? (String) $ipChange.ipc$dispatch("25871", new Object[]{this, bundle}) : "";
    }

    private transient static IpChange $ipChange;
}
