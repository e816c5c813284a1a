/*
 * Static hooks that take a CountDownListener for adding, removing or scheduling a count-down with
 * a remaining time-off value in seconds.
 */
package unnamed;

import com.calteno.open.torch.video.adapter.timeoff.listener.CountDownListener;

public final class CountDownListeners {

    public static void addListener(CountDownListener listener) {
    }

    public static void removeListener(CountDownListener listener) {
    }

    public static void scheduleCountDown(CountDownListener listener, long timeOffSecondRemain) {

    }
}
