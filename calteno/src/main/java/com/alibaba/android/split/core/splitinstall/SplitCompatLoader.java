package com.alibaba.android.split.core.splitinstall;

import android.content.Context;

import com.alibaba.android.split.core.splitcompat.SplitCompat;

/**
 * 把已校验落地的split装入当前进程 (SplitCompat 的 installDefferd)
 */
public final class SplitCompatLoader {
    public boolean load(Context context) {
        return SplitCompat.installDefferd(context);
    }
}
