/*
 * Holds the state of one download task: its identity, source and target URLs, local and temporary
 * paths, sizes, state and result code, integrity checks, timings and two extra-attribute bundles.
 * Instances come from create(), from copying an IDBaseInfo through transToDTaskInfo, or from a
 * Parcel through CREATOR, which must read fields in exactly the order writeToParcel writes them.
 * The temporary path and destination URL are derived lazily from the local path and origin URL
 * when unset. File checks go through PathUtils on those two paths, and equality is decided by
 * uniqueID alone.
 */
package com.calteno.open.downloadx.info;

import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calteno.open.downloadx.interfaces.IDBaseInfo;
import com.calteno.open.downloadx.interfaces.IDLCode;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;
import com.calteno.open.downloadx.tags.DLCode;
import com.calteno.open.downloadx.tags.DLState;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadConfig2;
import unnamed.LatencySmoother;
import unnamed.PathUtils;

/**
 * Mutable and unsynchronized, so callers sharing one instance across threads must coordinate their
 * own access.
 */
public final class DTaskInfo implements IDTaskInfo, Parcelable {

    private int taskId;
    private String uniqueID;
    private String originUrl;
    /**
     * Empty or null means "same as originUrl"; getDestUrl fills it in on first read.
     */
    private String destUrl;
    private String localPath;
    /**
     * Empty or null means localPath plus ".tp"; getTempPath fills it in on first read.
     */
    private String tempPath;
    private String showName;

    private long fileSize;
    private long dlSize;

    private String resType;

    /**
     * Kept as the enum constant's name so it can be written to a Parcel as a string; getDlState
     * turns it back with DLState.valueOf.
     */
    private String dlState = DLState.CREATED.name();
    /**
     * Raw code name; getIDlCode maps it to a business code through the global customizer.
     */
    private String dlCode = DLCode.NONE.name();

    private boolean isBreakPoint;
    private boolean isWifiOnly;

    private String dlScheduler;

    private int segCount;

    /**
     * Expected final file length; checkLocalFileIntegrity treats zero or negative as "cannot
     * verify" and reports false.
     */
    private long checkSize;
    private String checkMd5;

    private long createTime;
    private long finishTime;
    private long costTime;

    private int retryCnt;

    private boolean isSilent = false;

    private String taskTag = "";

    /**
     * Starts true and is only changed through setFileCheckedValid or by reading a Parcel.
     */
    private boolean fileCheckedValid = true;

    private Bundle innerMoreAttrBundle;
    private Bundle outerMoreAttrBundle;

    /**
     * Created per instance and never parcelled, so a copy made by CREATOR or transToDTaskInfo
     * starts with a fresh smoother.
     */
    private LatencySmoother calculator;

    private DTaskInfo() {
        calculator = new LatencySmoother();
    }

    public static DTaskInfo create() {
        return new DTaskInfo();
    }

    /**
     * Copies only the configuration fields; fileSize, dlSize, state, code, times, destUrl,
     * fileCheckedValid and the inner bundle stay at their defaults, so the result describes a new
     * task, not the source's progress.
     */
    public static DTaskInfo transToDTaskInfo(IDBaseInfo dInfo) {
        DTaskInfo tmpInfo = DTaskInfo.create();
        tmpInfo.setTaskId(dInfo.getTaskId());
        tmpInfo.setUniqueID(dInfo.getUniqueID());
        tmpInfo.setOriginUrl(dInfo.getOriginUrl());
        tmpInfo.setLocalPath(dInfo.getLocalPath());
        tmpInfo.setTempPath(dInfo.getTempPath());
        tmpInfo.setShowName(dInfo.getShowName());
        tmpInfo.setResType(dInfo.getResType());
        tmpInfo.setIsBreakPoint(dInfo.isBreakPoint());
        tmpInfo.setIsWifiOnly(dInfo.isWifiOnly());
        tmpInfo.setDlScheduler(dInfo.getDlScheduler());
        tmpInfo.setSegCount(dInfo.getSegCount());
        tmpInfo.setCheckSize(dInfo.getCheckSize());
        tmpInfo.setCheckMd5(dInfo.getCheckMd5());
        tmpInfo.setRetryCnt(dInfo.getRetryCnt());
        tmpInfo.setIsSilent(dInfo.isSilent());
        tmpInfo.setTaskTag(dInfo.getTaskTag());

        // The Bundle copy constructor gives the new task its own mapping, so later puts or removes
        // on either bundle do not show up in the other.
        Bundle outerMoreAttrBundle = dInfo.getOuterMoreAttrBundle();
        if (outerMoreAttrBundle != null) {
            Bundle newBundle = new Bundle(outerMoreAttrBundle);
            tmpInfo.setOuterMoreAttrBundle(newBundle);
        }

        return tmpInfo;
    }

    /**
     * Keeps input order with one result per element; an empty list gives an empty list.
     */
    public static  ArrayList<DTaskInfo> transToDTaskInfos(List<? extends IDBaseInfo> dInfoList) {
        ArrayList<DTaskInfo> resultList = new ArrayList<>();
        for (IDBaseInfo dInfo : dInfoList) {
            resultList.add(transToDTaskInfo(dInfo));
        }
        return resultList;
    }

    /**
     * Example: checkSize 1024 and a 1024-byte local file give true; a 1000-byte file, a missing
     * file or checkSize 0 all give false.
     */
    public boolean checkLocalFileIntegrity() {
        if (localFileExist()) {
            long originSize = getCheckSize();
            return originSize > 0 &&
                    originSize == PathUtils.getFileLength(getLocalPath());
        }
        return false;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either value fails the check.
     */
    public boolean checkTaskValid() {  // 约定uniqueId,originUrl,localPath缺一不可
        return !TextUtils.isEmpty(getUniqueID()) &&
                !TextUtils.isEmpty(getOriginUrl()) &&
                !TextUtils.isEmpty(getLocalPath());
    }

    /**
     * The temp path goes through getTempPath, so with no explicit temp path this deletes localPath
     * plus ".tp".
     */
    public void deleteFiles(boolean clearFinalFile) {
        PathUtils.deleteFile(getTempPath());
        if (clearFinalFile) {
            PathUtils.deleteFile(getLocalPath());
        }
    }

    /**
     * Matches any IDBaseInfo, not only DTaskInfo, by comparing uniqueID alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IDBaseInfo) {
            return getUniqueID().equals(((IDBaseInfo) obj).getUniqueID());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same uniqueID that equals compares, so equal tasks share a hash; a null
        // uniqueID hashes to 0.
        return getUniqueID() == null ? 0 : getUniqueID().hashCode();
    }

    @Override
    public boolean fileCheckedValid() {
        return fileCheckedValid;
    }

    public LatencySmoother getCalculator() {
        return calculator;
    }

    @Override
    public String getCheckMd5() {
        return checkMd5;
    }

    @Override
    public long getCheckSize() {
        return checkSize;
    }

    @Override
    public long getCostTime() {
        return costTime;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Caches the fallback in the field, so toString and later reads show originUrl once this has
     * run.
     */
    @Override
    public String getDestUrl() {
        if (TextUtils.isEmpty(destUrl)) {
            destUrl = getOriginUrl();
        }
        return destUrl;
    }

    @Override
    public String getDlCode() {
        return dlCode;
    }

    @Override
    public String getDlScheduler() {
        return dlScheduler;
    }

    @Override
    public long getDlSize() {
        return dlSize;
    }

    /**
     * valueOf throws IllegalArgumentException for a name that is not a DLState constant; values
     * stored through setDlState always round-trip.
     */
    @Override
    public DLState getDlState() {
        return DLState.valueOf(dlState);
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public long getFinishTime() {
        return finishTime;
    }

    @Override
    public String getInnerMoreAttr() {
        return "";
    }

    /**
     * Delegates to the DownloadConfig2 singleton's customizer, so how dlCode maps to a business
     * code is set globally, not per task.
     */
    @Override
    public IDLCode getIDlCode() {
        return DownloadConfig2.getInstance().taskInfoCustomizer().transToBusinessCode(this);
    }

    public Bundle getInnerMoreAttrBundle() {
        return innerMoreAttrBundle;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public String getOriginUrl() {
        return originUrl;
    }

    @Override
    public Bundle getOuterMoreAttrBundle() {
        return outerMoreAttrBundle;
    }

    @Override
    public String getResType() {
        return resType;
    }

    @Override
    public int getRetryCnt() {
        return retryCnt;
    }

    @Override
    public int getSegCount() {
        return segCount;
    }

    @Override
    public String getShowName() {
        return showName;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public String getTaskTag() {
        return taskTag;
    }

    /**
     * Only derives when empty, so after a later setLocalPath the cached temp path still points at
     * the old location unless setTempPath() is called.
     */
    @Override
    public String getTempPath() {
        if (TextUtils.isEmpty(tempPath)) {
            tempPath = getLocalPath() + ".tp";
        }
        return tempPath;
    }

    @Override
    public String getUniqueID() {
        return uniqueID;
    }

    @Override
    public boolean isBreakPoint() {
        return isBreakPoint;
    }

    /**
     * Plain string-prefix test against Environment.getDataDirectory(); a path under internal app
     * storage gives true, external storage gives false.
     */
    public boolean isRomFile() {
        return getLocalPath().startsWith(Environment.getDataDirectory().getAbsolutePath());
    }

    @Override
    public boolean isSilent() {
        return isSilent;
    }

    @Override
    public boolean isWifiOnly() {
        return isWifiOnly;
    }

    @Override
    public boolean localFileExist() {
        return PathUtils.fileExists(getLocalPath());
    }

    /**
     * True only when the state reports completed yet the final file is gone.
     */
    @Override
    public boolean localFileLost() {
        return getDlState().completed() && !PathUtils.fileExists(getLocalPath());
    }

    /**
     * Example: dlSize 500, state not completed and no temp file gives true; with dlSize 0 it is
     * false whatever the file state, since nothing was lost.
     */
    @Override
    public boolean tempFileLost() {
        return getDlSize() > 0 && !getDlState().completed() && !PathUtils.fileExists(getTempPath());
    }

    @Override
    public void parseInnerMoreAttr(String moreAttrJson) {
        this.innerMoreAttrBundle = new Bundle();
    }

    public void setCheckMd5(String checkMd5) {
        this.checkMd5 = checkMd5;
    }

    public void setCheckSize(long checkSize) {
        this.checkSize = checkSize;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    public void setDlCode(String dlCode) {
        this.dlCode = dlCode;
    }

    public void setDlScheduler(String dlScheduler) {
        this.dlScheduler = dlScheduler;
    }

    public void setDlSize(long dlSize) {
        this.dlSize = dlSize;
    }

    /**
     * The parameter name shadows the DLState type, so name() here is called on the argument.
     */
    public void setDlState(DLState DLState) {
        this.dlState = DLState.name();
    }

    public void setFileCheckedValid(boolean fileCheckedValid) {
        this.fileCheckedValid = fileCheckedValid;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setInnerMoreAttrBundle(Bundle innerMoreAttrBundle) {
        this.innerMoreAttrBundle = innerMoreAttrBundle;
    }

    public void setIsBreakPoint(boolean isBreakPoint) {
        this.isBreakPoint = isBreakPoint;
    }

    public void setIsSilent(boolean isSilent) {
        this.isSilent = isSilent;
    }

    public void setIsWifiOnly(boolean isWifiOnly) {
        this.isWifiOnly = isWifiOnly;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setOuterMoreAttrBundle(Bundle outerMoreAttrBundle) {
        this.outerMoreAttrBundle = outerMoreAttrBundle;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setRetryCnt(int retryCnt) {
        this.retryCnt = retryCnt;
    }

    public void setSegCount(int segCount) {
        this.segCount = segCount;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskTag(String taskTag) {
        this.taskTag = taskTag;
    }

    /**
     * Recomputes from the current local path even when a temp path is already set; call it after
     * setLocalPath to keep the two in step.
     */
    public void setTempPath() {
        this.tempPath = getLocalPath() + ".tp";
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    /**
     * Prints raw fields, so destUrl and tempPath show null until their getters have derived them.
     */
    @Override
    public String toString() {
        return "DTaskInfo{" +
                "taskId=" + taskId +
                ", uniqueID='" + uniqueID + '\'' +
                ", originUrl='" + originUrl + '\'' +
                ", destUrl='" + destUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", tempPath='" + tempPath + '\'' +
                ", showName='" + showName + '\'' +
                ", fileSize=" + fileSize +
                ", dlSize=" + dlSize +
                ", resType='" + resType + '\'' +
                ", dlState='" + dlState + '\'' +
                ", dlCode='" + dlCode + '\'' +
                ", isBreakPoint=" + isBreakPoint +
                ", isWifiOnly=" + isWifiOnly +
                ", dlScheduler='" + dlScheduler + '\'' +
                ", segCount=" + segCount +
                ", checkSize=" + checkSize +
                ", checkMd5='" + checkMd5 + '\'' +
                ", createTime=" + createTime +
                ", finishTime=" + finishTime +
                ", costTime=" + costTime +
                ", retryCnt=" + retryCnt +
                ", isSilent=" + isSilent +
                ", taskTag=" + taskTag +
                ", fileCheckedValid=" + fileCheckedValid +
                ", innerMoreAttrBundle='" + innerMoreAttrBundle + '\'' +
                ", outerMoreAttrBundle='" + outerMoreAttrBundle + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes through getDestUrl and getTempPath, so the parcel carries the derived fallbacks even
     * when those fields were unset; the calculator is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getTaskId());
        dest.writeString(getUniqueID());
        dest.writeString(getOriginUrl());
        dest.writeString(getDestUrl());
        dest.writeString(getLocalPath());
        dest.writeString(getTempPath());
        dest.writeString(getShowName());
        dest.writeLong(getFileSize());
        dest.writeLong(getDlSize());
        dest.writeString(getResType());
        dest.writeString(getDlState().name());
        dest.writeString(getDlCode());
        // Booleans go over as ints, 1 for true and 0 for false; createFromParcel reads any value
        // other than 1 as false.
        dest.writeInt(isBreakPoint() ? 1 : 0); // 1 true
        dest.writeInt(isWifiOnly() ? 1 : 0); // 1 true
        dest.writeString(getDlScheduler());
        dest.writeInt(getSegCount());
        dest.writeLong(getCheckSize());
        dest.writeString(getCheckMd5());
        dest.writeLong(getCreateTime());
        dest.writeLong(getFinishTime());
        dest.writeLong(getCostTime());
        dest.writeInt(getRetryCnt());
        dest.writeInt(isSilent ? 1 : 0);
        dest.writeString(getTaskTag());
        dest.writeInt(fileCheckedValid ? 1 : 0);
        // Bundles go last; adding a field means inserting a write here and a read in the matching
        // position of createFromParcel.
        dest.writeBundle(getInnerMoreAttrBundle());
        dest.writeBundle(getOuterMoreAttrBundle());
    }

    /**
     * Reads fields in the same order and types as writeToParcel; any mismatch shifts every later
     * read.
     */
    public static final Parcelable.Creator<DTaskInfo> CREATOR = new Parcelable.Creator<DTaskInfo>() {

        @Override
        public DTaskInfo createFromParcel(Parcel source) {
            DTaskInfo info = DTaskInfo.create();

            info.setTaskId(source.readInt());
            info.setUniqueID(source.readString());
            info.setOriginUrl(source.readString());
            info.setDestUrl(source.readString());
            info.setLocalPath(source.readString());
            info.setTempPath(source.readString());
            info.setShowName(source.readString());
            info.setFileSize(source.readLong());
            info.setDlSize(source.readLong());
            info.setResType(source.readString());
            // The string was written from getDlState().name(), so it names a DLState constant.
            info.setDlState(DLState.valueOf(source.readString()));
            info.setDlCode(source.readString());
            info.setIsBreakPoint(source.readInt() == 1);
            info.setIsWifiOnly(source.readInt() == 1);
            info.setDlScheduler(source.readString());
            info.setSegCount(source.readInt());
            info.setCheckSize(source.readLong());
            info.setCheckMd5(source.readString());
            info.setCreateTime(source.readLong());
            info.setFinishTime(source.readLong());
            info.setCostTime(source.readLong());
            info.setRetryCnt(source.readInt());
            info.setIsSilent(source.readInt() == 1);
            info.setTaskTag(source.readString());
            info.setFileCheckedValid(source.readInt() == 1);
            // Both bundles are read back in the order they were written, inner before outer.
            info.setInnerMoreAttrBundle(source.readBundle());
            info.setOuterMoreAttrBundle(source.readBundle());

            return info;
        }

        // Required by Parcelable.Creator for array unparcelling; the slots start null.
        @Override
        public DTaskInfo[] newArray(int size) {
            return new DTaskInfo[size];
        }
    };

}
