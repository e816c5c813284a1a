/*
 * Wraps an Android CountDownTimer so that subclasses get onTick2 with the remaining milliseconds
 * and onFinish2 once the count reaches zero seconds. The constructor's timer and the one start3
 * builds both run one second longer than the requested span and subtract that second on each tick.
 * millisRemaining carries the remaining time between ticks, so start3 can build a new timer from
 * it after cancel or cancelAndClear.
 */
package unnamed;

import android.os.CountDownTimer;

public abstract class AbstractCountDownTimer {

    public long millisRemaining = 0;
    public CountDownTimer timer;

    public AbstractCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisRemaining = millisInFuture;
        // The extra 1000 ms offsets the subtraction in onTick: millisInFuture 5000 gives a 6000 ms
        // timer whose first tick near 6000 reports about 5000 remaining.
        timer = new CountDownTimer(millisInFuture + 1000, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisRemaining = millisUntilFinished - 1000;
                int value = Math.round((float)millisRemaining / 1000);
                // A remaining time under 500 ms rounds to 0 s and finishes here, ahead of
                // onFinish, which the cancel keeps from finishing a second time.
                if(value <= 0){
                    cancel();
                    onFinish2();
                }else {
                    onTick2(millisRemaining);
                }
            }

            @Override
            public void onFinish() {
                onFinish2();
            }
        };
    }


    public void cancel() {
        if(timer != null) {
            timer.cancel();
        }
    }

    /**
     * 每隔
     *
     * @param ms 间隔
     */
    public abstract void onTick2(long ms);

    /**
     * 完成后
     */
    public abstract void onFinish2();

    /**
     * Unlike cancel, this also drops the reference, so later cancel calls do nothing; start3 still
     * works because it builds a new timer from millisRemaining.
     */
    public void cancelAndClear(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
    
    public void start3(){
        // The previous timer object is replaced, not cancelled, and this timer always ticks every
        // 1000 ms whatever interval the constructor was given.
        timer = new CountDownTimer(1000 + millisRemaining,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Same one-second offset as the constructor: with 3000 ms remaining, the timer
                // runs 4000 ms and its first tick reports about 3000.
                millisRemaining = millisUntilFinished - 1000;

                int value = Math.round((float)millisRemaining / 1000);
                if(value <= 0){
                    cancel();
                    onFinish2();
                }else {
                    onTick2(millisRemaining);
                }
            }

            @Override
            public void onFinish() {
                onFinish2();
            }
        };
        timer.start();
    }
}
