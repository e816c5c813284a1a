package com.alibaba.android.split.core.splitinstall;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个安装会话的状态。status: 1 等待, 2 下载中, 3 已下载, 4 安装中, 5 已安装, 6 失败, 7 已取消,
 * 8 需要用户确认, 9 取消中, 10 校验中, 12 只给安装服务自己看的状态。
 */
public abstract class SplitInstallSessionState {
    public static SplitInstallSessionState create(Bundle bundle) {
        ArrayList<Parcelable> intents = bundle.getParcelableArrayList("split_file_intents");
        return new SplitInstallSessionStateDetail(bundle.getInt("session_id"), bundle.getInt("status"),
                bundle.getInt("error_type"), bundle.getInt("error_code"), bundle.getLong("bytes_downloaded"),
                bundle.getLong("total_bytes_to_download"), bundle.getStringArrayList("module_names"),
                bundle.getStringArrayList("languages"), (PendingIntent) bundle.getParcelable("user_confirmation_intent"),
                intents, bundle.getString("args", ""));
    }

    public abstract String args();

    public abstract long bytesDownloaded();

    public abstract int errorCode();

    public abstract int errorType();

    public abstract List getIntents();

    public abstract List languages();

    public abstract List<String> moduleNames();

    public abstract PendingIntent resolutionIntent();

    public abstract int sessionId();

    public abstract int status();

    public abstract long totalBytesToDownload();
}
