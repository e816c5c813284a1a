/* Stand-in for OkGo's (com.lzy.okgo) Progress, which no registry serves: where a download stands. */
package com.lzy.okgo.model;

public class Progress {
    public static final int LOADING = 2;

    public String tag;
    public String url;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public int status;

    public interface Action {
        void call(Progress progress);
    }

    /** Adds the bytes just written and tells the action. */
    public static Progress changeProgress(Progress progress, long writeSize, Action action) {
        progress.currentSize += writeSize;
        progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1.0f / progress.totalSize : 0;
        if (action != null) {
            action.call(progress);
        }
        return progress;
    }
}
