package com.alibaba.android.split.core.internal;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import com.alibaba.android.split.core.splitcompat.SplitFileLogic;
import com.alibaba.android.split.core.splitinstall.ExcuteResultSenderProxy;
import com.alibaba.android.split.core.splitinstall.SplitCompatLoader;
import com.alibaba.android.split.core.splitinstall.SplitLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 主进程的 {@link SplitLoader}: 在后台线程把下载好的split复制到待校验目录, 校验后移入已校验目录,
 * 再由 {@link SplitCompatLoader} 装入当前进程。
 */
public final class SplitLoaderInternal implements SplitLoader {
    /** 上报的阶段 */
    private static final int STAGE_INSTALL = 4;
    private static final int STAGE_VERIFY = 10;
    /** 错误码 */
    public static final int ERROR_COPY = -13;
    public static final int ERROR_VERIFY = -11;
    public static final int ERROR_LOAD = -12;

    private final Context context;
    private final Executor executor;
    private final SplitApkChecker splitApkChecker;
    private final SplitFileLogic splitFileLogic;
    private final SplitCompatLoader compatLoader;

    public SplitLoaderInternal(Context context, Executor executor, SplitApkChecker splitApkChecker,
                               SplitFileLogic splitFileLogic, SplitCompatLoader compatLoader) {
        this.context = context;
        this.executor = executor;
        this.splitApkChecker = splitApkChecker;
        this.splitFileLogic = splitFileLogic;
        this.compatLoader = compatLoader;
    }

    @Override
    public void load(final List intents, final ExcuteResultSenderProxy resultSender) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                resultSender.notifyVerifying();
                Map<String, File> copies = new LinkedHashMap<>();
                try {
                    for (Object item : intents) {
                        Intent intent = (Intent) item;
                        String splitId = intent.getStringExtra("split_id");
                        File copy = splitFileLogic.unverifiedSplitFile(splitId);
                        try (InputStream in = context.getContentResolver().openInputStream(intent.getData())) {
                            copy(in, copy);
                        }
                        copies.put(splitId, copy);
                    }
                } catch (IOException | RuntimeException e) {
                    resultSender.onExcuteResult(STAGE_VERIFY, ERROR_COPY, "copy failed: " + e.getMessage());
                    return;
                }
                try {
                    for (Map.Entry<String, File> entry : copies.entrySet()) {
                        if (!splitApkChecker.verify(entry.getValue())) {
                            SplitFileLogic.delete(entry.getValue());
                            resultSender.onExcuteResult(STAGE_VERIFY, ERROR_VERIFY, "verify failed: " + entry.getKey());
                            return;
                        }
                    }
                    for (Map.Entry<String, File> entry : copies.entrySet()) {
                        if (!entry.getValue().renameTo(splitFileLogic.verifiedSplitFile(entry.getKey()))) {
                            throw new IOException("Cannot move " + entry.getValue());
                        }
                    }
                } catch (IOException e) {
                    resultSender.onExcuteResult(STAGE_VERIFY, ERROR_COPY, "copy failed: " + e.getMessage());
                    return;
                }
                resultSender.sendVerifyResult();
                if (compatLoader.load(context)) {
                    resultSender.onExcuteResult();
                } else {
                    resultSender.onExcuteResult(STAGE_INSTALL, ERROR_LOAD, "load failed");
                }
            }
        });
    }

    @Override
    public void load(String splitId, AssetFileDescriptor assetFd) throws IOException {
        File copy = splitFileLogic.unverifiedSplitFile(splitId);
        try (InputStream in = assetFd.createInputStream()) {
            copy(in, copy);
        }
        if (!splitApkChecker.verify(copy)) {
            SplitFileLogic.delete(copy);
            throw new IOException("verify failed: " + splitId);
        }
        if (!copy.renameTo(splitFileLogic.verifiedSplitFile(splitId))) {
            throw new IOException("Cannot move " + copy);
        }
        if (!compatLoader.load(context)) {
            Log.e("SplitLoader", "load failed: " + splitId);
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        if (in == null) {
            throw new IOException("No data for " + target.getName());
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
