package com.alibaba.android.dingtalk.anrcanary.base;

public final class R {
    private R() {
    }

}
