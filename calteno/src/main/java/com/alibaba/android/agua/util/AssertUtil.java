package com.alibaba.android.agua.util;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.agua.export.base.adapter.IAssert;

/**
 * 断言：不满足时交给注册的 IAssert 处理，未注册时写日志
 */
public class AssertUtil {
    private static volatile IAssert sAssertImpl;

    public static void setAssertImpl(IAssert assertImpl) {
        sAssertImpl = assertImpl;
    }

    public static void fail(String tips) {
        IAssert impl = sAssertImpl;
        if (impl != null) {
            impl.assertDie(tips);
        } else {
            Log.e("Agua_ASSERT", tips);
        }
    }

    public static void fail(Throwable throwable) {
        fail(android.util.Log.getStackTraceString(throwable));
    }

    public static void mustOk(boolean ok) {
        mustOk(ok, "must ok");
    }

    public static void mustOk(boolean ok, String tips) {
        if (!ok) {
            fail(tips);
        }
    }

    public static void mustNotNull(Object object) {
        mustNotNull(object, "must not null");
    }

    public static void mustNotNull(Object object, String tips) {
        mustOk(object != null, tips);
    }

    public static void mustNotEmpty(String text) {
        mustOk(!TextUtils.isEmpty(text), "must not empty");
    }

    public static void mustInUiThread() {
        mustOk(Looper.myLooper() == Looper.getMainLooper(), "must in ui thread: " + Thread.currentThread().getName());
    }

    public static void mustInNonUiThread() {
        mustOk(Looper.myLooper() != Looper.getMainLooper(), "must not in ui thread");
    }
}
