/*
 * Mutable snapshot of one download task's paths, sizes, offsets, timing and progress. Several
 * setters store a raw value and, in the same call, a smooth counterpart made by
 * SystemClockUtils.toWallClockMillis. Those pairs stay in step only when written through the
 * setters rather than the public fields. Path and URL getters turn null into an empty string. The
 * position getters add progress to a base offset.
 */
package unnamed;

public class TaskStatInfo {
    public String localPath;
    public long createTime;
    public long startOffset;
    public String originUrl;
    public long segEnd;
    /**
     * segStart and segEnd have no setters here; only direct field assignment fills them.
     */
    public long segStart;
    /**
     * Each raw/smooth pair on this line and the later pair declarations is written together by its
     * setRaw... method.
     */
    public long rawCount,smoothCount;
    public long segDone;
    public long rawTime,smoothTime;
    public long fileSize;
    public long endOffset;
    public long dlBytes;
    public long retryCnt;
    public long rawRemain,smoothRemain;
    public long dlSize;
    public long beginPos;
    /**
     * finishedAt holds the raw ETA: setRawEta writes it and getRawEta reads it, apart from
     * finishTime.
     */
    public long finishedAt;
    public long finishTime;
    public long rawProgress,smoothProgress;
    public String tempPath;
    public long rawSpeed,smoothSpeed;
    public boolean silent;

    public long smoothEta;

    public long getSmoothEta() {
        return smoothEta;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDlSize() {
        return dlSize;
    }

    public String getOriginUrl() {
        // A missing URL reads as "", so callers can concatenate it without a null check.
        return originUrl == null ? "" : originUrl;
    }

    public void setBeginPos(long beginPos) {
        this.beginPos = beginPos;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public void setSegDone(long segDone) {
        this.segDone = segDone;
    }

    public void setDlBytes(long dlBytes) {
        this.dlBytes = dlBytes;
    }

    public void setRetryCnt(long retryCnt) {
        this.retryCnt = retryCnt;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setRawSpeed(long rawSpeed) {
        this.rawSpeed = rawSpeed;
        // smoothSpeed is recomputed on every call, so writing the rawSpeed field directly would
        // leave it stale.
        this.smoothSpeed = SystemClockUtils.toWallClockMillis(rawSpeed);
    }

    public void setLocalPath(String localPath) {
        // Null is ignored and keeps the earlier path, so this setter cannot clear it; a path that
        // was never set reads as "" through getLocalPath.
        if (localPath == null) {
            return;
        }
        this.localPath = localPath;
    }

    public void setTempPath(String tempPath) {
        // Same rule as setLocalPath: null leaves the previous temp path in place.
        if (tempPath == null) {
            return;
        }
        this.tempPath = tempPath;
    }

    public void setRawTime(long rawTime) {
        this.rawTime= rawTime;
        this.smoothTime = SystemClockUtils.toWallClockMillis(rawTime);
    }

    public void setCreateTime(long createTimeStamp) {
        this.createTime = createTimeStamp;
    }

    public void setFinishTime(long finishTimeStamp) {
        this.finishTime = finishTimeStamp;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
    public void setRawRemain(long rawRemain) {
        this.rawRemain = rawRemain;
        this.smoothRemain = SystemClockUtils.toWallClockMillis(rawRemain);
    }
    public void setRawCount(long rawCount) {
        this.rawCount = rawCount;
        this.smoothCount = SystemClockUtils.toWallClockMillis(rawCount);
    }
    public void setRawProgress(long rawProgress) {
        this.rawProgress = rawProgress;
        this.smoothProgress = SystemClockUtils.toWallClockMillis(rawProgress);
    }

    public void setRawEta(long rawEta) {
        this.finishedAt = rawEta;
        this.smoothEta = SystemClockUtils.toWallClockMillis(rawEta);
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDlSize(long dlSize) {
        this.dlSize = dlSize;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public long getCurrentPos() {
        // Position from raw progress: a beginPos of 1000 plus a rawProgress of 250 gives 1250.
        return beginPos + getRawProgress();
    }
    public long getSmoothPos() {
        // Same sum using smoothProgress, so it follows whatever toWallClockMillis produced for the
        // progress.
        return beginPos + getSmoothProgress();
    }

    public long getSegStart() {
        return segStart;
    }

    public long getSegEnd() {
        return segEnd;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public long getSegDone() {
        return segDone;
    }

    public long getDlBytes() {
        return dlBytes;
    }

    public long getRetryCnt() {
        return retryCnt;
    }

    public long getStartOffset() {
        // A startOffset of 0 counts as unset and returns segStart with no progress added.
        // Otherwise progress is added: a startOffset of 500 with a rawProgress of 250 gives 750.
        if (startOffset == 0) {
            return getSegStart();
        }
        return startOffset + getRawProgress();
    }

    public long getEndOffsetOrSegEnd() {
        // An endOffset of 0 counts as unset and falls back to segEnd; otherwise endOffset is
        // returned as is.
        if (endOffset == 0) {
            return getSegEnd();
        }
        return endOffset;
    }

    public long getRawSpeed() {
        return rawSpeed;
    }

    public long getSmoothSpeed() {
        return smoothSpeed;
    }

    public String getLocalPath() {
        return localPath == null ? "" : localPath;
    }

    public String getTempPath() {
        return tempPath == null ? "" : tempPath;
    }

    public long getRawTime() {
        return rawTime;
    }
    public long getSmoothTime() {
        return smoothTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public boolean isSilent() {
        return silent;
    }
    public long getRawRemain() {
        return rawRemain;
    }
    public long getSmoothRemain() {
        return smoothRemain;
    }
    public long getRawCount() {
        return rawCount;
    }
    public long getSmoothCount() {
        return smoothCount;
    }
    public long getRawProgress() {
        return rawProgress;
    }
    public long getSmoothProgress() {
        return smoothProgress;
    }
    public long getRawEta() {
        return finishedAt;
    }


}
