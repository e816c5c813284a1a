package com.alibaba.android.dingtalk.anrcanary;

public final class R {
    private R() {
    }

}
