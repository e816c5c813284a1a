/*
 * Click listener that drops clicks arriving within 500 ms of the last accepted one and forwards
 * accepted clicks to onSafeClick. sLastClickTime is static, so every instance shares it: a click
 * accepted on one view also blocks other SafeClickListener views for that window.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class SafeClickListener implements View.OnClickListener {
    private static transient IpChange $ipChange;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long sLastClickTime;

    public abstract void onSafeClick(View view);

    /** When the last click was let through (elapsed realtime), 0 before the first. */
    public long getLastClickTime() {
        return sLastClickTime;
    }

    @Override
    public final void onClick(View view) {
        long currentTime;
        long elapsedRealtime;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38973")) {
            ipChange.ipc$dispatch("38973", new Object[]{this, view});
            return;
        }
        // elapsedRealtime is monotonic, so changes to the wall clock cannot open or close the
        // window.
        currentTime = SystemClock.elapsedRealtime();
        long lastClickTime = sLastClickTime;
        long minClickDelay = 500;
        elapsedRealtime = currentTime - lastClickTime;
        // For example, clicks at 1000 and 1300 ms leave the second dropped, while 1600 passes (600
        // ≥ 500) and becomes the new reference.
        if (elapsedRealtime >= minClickDelay) {
            sLastClickTime = currentTime;
            onSafeClick(view);
        }
    }
}
