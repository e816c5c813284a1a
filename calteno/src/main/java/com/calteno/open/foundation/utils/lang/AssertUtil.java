/*
 * Static assertion helpers that send every failed check to one replaceable IAssert handler. The
 * static initializer installs a FatalAssertReporter, and setAssertHandler can swap it. Each check
 * funnels into check(), which on a false condition calls dieWith with the message text, or die()
 * with "assertDie" when the message is null. dieWith does nothing while the handler is null. The
 * main-thread checks compare the main Looper with the caller's Looper.
 */
package com.calteno.open.foundation.utils.lang;

import android.os.Looper;
import android.util.Log;

import unnamed.AppContextHolder2;
import unnamed.FatalAssertReporter;
import unnamed.StringUtils3;

public class AssertUtil {

    static {
        setAssertHandler(new FatalAssertReporter());
    }

    public static IAssert assertHandler;

    public static void die() {
        dieWith("assertDie");
    }

    public static void dieWith(String str) {
        // Reading the field once means a concurrent setAssertHandler(null) cannot null it between
        // the check and the call.
        IAssert handler = assertHandler;
        if (handler != null) {
            handler.assertDie(str);
        }
    }

    public static void dieEmpty() {
        // Passes an empty but non-null message, so the handler gets "" rather than the "assertDie"
        // default.
        failWith("");
    }

    public static void failWith(String message) {
        check(false, message);
    }

    public static void reportFatal(Throwable throwable) {
        // Writes the stack trace to logcat only when isDebug is false, then always fails with
        // "fatal:" plus the message. That reads "fatal:null" when the throwable has no message.
        if (!AppContextHolder2.isDebug()) {
            Log.e("fatal", Log.getStackTraceString(throwable));
        }
        check(false, "fatal:" + throwable.getMessage());
    }

    public static boolean isMainThread() {
        // myLooper returns null on threads without a Looper, so those threads count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void failIfMainThread() {
        failIfMainThreadWith(null);
    }

    public static void failIfMainThreadWith(String message) {
        check(!isMainThread(), message);
    }

    public static void assertMainThread() {
        assertMainThreadWith(null);
    }

    public static void assertMainThreadWith(String message) {
        check(isMainThread(), message);
    }

    public static void checkString(String str) {
        assertTrue(StringUtils3.isNotEmpty(str));
    }

    public static void assertNotNull(Object object) {
        assertNotNullWith(object, null);
    }

    public static void l(Object object) {
        assertNotNull(object);
    }

    public static void assertNotNullWith(Object object, String message) {
        check(object != null, message);
    }

    public static final void assertTrue(boolean value) {
        check(value, null);
    }

    /**
     * Any object can be the message because only its toString() is passed on. A null message falls
     * back to die().
     */
    public static final void check(boolean value, Object message) {
        if (!value) {
            if (message != null) {
                dieWith(message.toString());
            } else {
                die();
            }
        }
    }

    public static void e(Throwable throwable) {
        reportFatal(throwable);
    }

    public static void d(String message) {
        failWith(message);
    }

    public static void fail(String message) {
        failWith(message);
    }

    public static void fail() {
        die();
    }

    public static void setAssertHandler(IAssert assertHandler) {
        AssertUtil.assertHandler = assertHandler;
    }

    public interface IAssert {
        void assertDie(String str);
    }

}
