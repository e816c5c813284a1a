package com.alibaba.android.split.core.splitcompat;

import java.io.File;

/**
 * 一个已校验的split: id 和 apk 文件
 */
public final class SplitInfo {
    private final String splitId;
    private final File splitFile;

    public SplitInfo(String splitId, File splitFile) {
        this.splitId = splitId;
        this.splitFile = splitFile;
    }

    public String getSplitId() {
        return splitId;
    }

    public File getSplitFile() {
        return splitFile;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SplitInfo && splitId.equals(((SplitInfo) o).splitId) && splitFile.equals(((SplitInfo) o).splitFile);
    }

    @Override
    public int hashCode() {
        return splitId.hashCode() * 31 + splitFile.hashCode();
    }

    @Override
    public String toString() {
        return "SplitInfo{" + splitId + ", " + splitFile + "}";
    }
}
