/*
 * Countdown that reports to the presenter's event listener: event 6 on each tick with the
 * remaining time, event 1 on finish.
 */
package unnamed;

public class CountdownAdTimer extends AbstractCountDownTimer {
    public final SplashAdPresenter callback;

    public CountdownAdTimer(SplashAdPresenter controller, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = controller;
    }

    @Override
    public void onFinish2() {
        this.callback.eventListener.onADEvent(new ArgHolder(1));
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Rounds to whole seconds and clamps below 0: 2499 ms reports 2000, 2500 reports 3000.
        int round = Math.round(millisUntilFinished / 1000.0f);
        Object[] args = {(round < 0 ? 0 : round) * 1000L};
        this.callback.eventListener.onADEvent(new ArgHolder(6, args));
    }
}
