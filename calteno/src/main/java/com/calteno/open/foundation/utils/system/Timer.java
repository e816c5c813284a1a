/*
 * Schedules the runnables of registered configs on the main looper, each after its config's delay,
 * and repeats them until cancelled. Each message carries a config id as its what code. The handler
 * looks up that config, runs it and records the running id, so a cancel made from inside the
 * runnable stops the reschedule that would follow. Ids must be positive because zero marks that
 * nothing is running.
 */
package com.calteno.open.foundation.utils.system;

import android.os.Looper;
import android.os.Message;

import com.calteno.open.foundation.utils.os.HandlerEx;

import java.util.ArrayList;
import java.util.List;

public class Timer {

    public final List<IConfig> configs = new ArrayList<>();

    private int runningId;
    private boolean runningCancelled;

    /**
     * As UiThread Only
     */
    public final HandlerEx handler = new HandlerEx(Timer.class.getName(), Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            IConfig config = getConfig(msg.what);
            runningId = msg.what;
            // Cleared before each run so only a cancel made during this run blocks the repeat
            // below.
            runningCancelled = false;
            config.getRunnable().run();
            runningId = 0;

            // 9527 marks a repeating message: schedule the next run
            if (9527 == msg.arg1 && !runningCancelled) {
                schedule(msg.what, true, true);
            }

        }

    };

    /**
     * When constructed, id must greater than 0
     */
    public Timer(IConfig... configs) {
        for (IConfig config : configs) {
            if (config.getId() <= 0) {
                throw new RuntimeException("id must greater than 0.");
            }
            this.configs.add(config);
        }
    }

    /**
     * Removing first keeps at most one pending message per id. With config true the message is
     * tagged as repeating and is sent at once unless delayed. With config false a one-shot message
     * is sent after the config's time. A delayed send for an unknown id is dropped.
     */
    public final void schedule(int id, boolean delayed, boolean config) {
        // be sure no repeat
        handler.removeMessages(id);

        if (config) {
            Message m = Message.obtain();
            m.what = id;
            if (config) {
                m.arg1 = 9527;
            }

            if (delayed) {
                IConfig dc = getConfig(id);

                if (dc != null) {
                    handler.sendMessageDelayed(m, dc. getTime());
                }
            } else {
                handler.sendMessage(m);
            }

        } else {
            IConfig dc = getConfig(id);

            if (dc != null) {
                handler.sendEmptyMessageDelayed(id, dc.getTime());
            }
        }

    }

    /**
     * Runs the config with this id after its time, then repeats it.
     */
    public void start(int id) {
        schedule(id, true, true);
    }

    /**
     * Scans the list and returns the first config with this id, or null.
     */
    public final IConfig getConfig(int id) {
        IConfig config = null;

        for (IConfig c : configs) {
            if (id == c.getId()) {
                config = c;
                break;
            }
        }

        return config;
    }

    /**
     * cancel a id handle
     */
    public void cancel(int id) {
        // Removing messages alone would not stop a running repeat, because the handler reschedules
        // after the runnable returns; the flag blocks that.
        if (id == runningId) {
            runningCancelled = true;
        }
        handler.removeMessages(id);
    }

    /**
     * cancel all messages
     */
    public void cancelAll() {
        if (runningId != 0) {
            runningCancelled = true;
        }
        for (IConfig config : configs) {
            handler.removeMessages(config.getId());
        }
    }

    public interface IConfig {
        Runnable getRunnable();

        int getId();

        int getTime();
    }

}
