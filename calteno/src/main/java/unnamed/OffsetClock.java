/*
 * Reports whatever value is stored in timeMillis as the current time. adjust, init, pause, resume
 * and update do nothing, so the time changes only when the field is written.
 */
package unnamed;

import com.elverix.falcon2.base.IClock;

public class OffsetClock implements IClock {
    public long timeMillis;

    @Override
    public long time() {
        return this.timeMillis;
    }

    @Override
    public void adjust(long timeOffset) {
    }

    @Override
    public void init() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void update() {
    }
}
