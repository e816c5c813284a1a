/*
 * Shows messages through one shared Toast whose text is replaced on each call, and ends it early
 * by posting a cancel Runnable on a static Handler. Every public showToast overload turns a
 * negative duration into LENGTH_SHORT and funnels into toast. toast removes any pending cancel
 * first, so each new message restarts the timer.
 */
package cn.ixtato.common.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Toast工具类<BR>
 *
 */
public class ToastUtil {
    /**
     * Handler() binds to the Looper of the thread that first loads this class, so the class must
     * first be used on a thread that has one, such as the main thread.
     */
    private static Handler handler = new Handler();

    /**
     * Toast持续时长,短
     */
    public static final int LENGTH_SHORT = 0;
    /**
     * Toast持续时长,长
     */
    public static final int LENGTH_LONG = 1;

    private static Toast mToast;

    /**
     * Posted only by toast after mToast has been assigned, so mToast is non-null when this runs.
     */
    private static Runnable run = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    /**
     * 如果Toast已经存在，直接设置其文字内容，提升性能 <BR>
     * 保证当前显示的Toast到时候叉掉
     *
     * @param context
     * @param msg
     * @param duration
     */
    private static void toast(Context context, CharSequence msg, int duration) {
        if (context == null) {
            return;
        }
        // Removing the previous cancel keeps an earlier message's timer from hiding the new text
        // too soon.
        handler.removeCallbacks(run);
        // 0 becomes 1000 ms and 1 becomes 3000 ms; any other non-negative value is used as
        // milliseconds, so 2000 cancels after two seconds. The toast is made with
        // Toast.LENGTH_LONG, so the delay can only shorten how long the system shows it.
        switch (duration) {
            case LENGTH_SHORT:
                duration = 1000;
                break;
            case LENGTH_LONG:
                duration = 3000;
                break;
        }
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            // Created from the first non-null context and then reused for all later messages.
            mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        }
        handler.postDelayed(run, duration);

        mToast.show();
    }

    /**
     * 提示信息
     *
     * @param context
     * @param msg
     * @param duration
     */
    public static void showToast(Context context, CharSequence msg,
                                 int duration) {
        if (context == null) {
            return;
        }
        // A negative value such as -1 becomes LENGTH_SHORT, which toast turns into 1000 ms.
        duration = duration < 0 ? LENGTH_SHORT : duration;
        toast(context, msg, duration);
    }

    /**
     * 提示信息
     *
     * @param context
     * @param msg
     */
    public static void showToast(Context context, CharSequence msg) {
        showToast(context, msg, LENGTH_SHORT);
    }

    /**
     * 提示信息
     *
     * @param context
     * @param resId
     */
    public static void showToast(final Context context, int resId) {
        // Delegates with LENGTH_SHORT to the overload that resolves resId.
        showToast(context, resId, LENGTH_SHORT);
        if (context == null) {
            return;
        }
    }

    /**
     * 提示信息
     *
     * @param context
     * @param resId
     * @param duration
     */
    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        duration = duration < 0 ? LENGTH_SHORT : duration;
        // The resource id is resolved through the context, and Resources throws for an unknown id.
        toast(context, context.getResources().getString(resId), duration);
    }

}
