package com.calteno.open.oss;

import androidx.annotation.NonNull;

/**
 * A listener for observing events occurring on a {@linkplain Task task}.
 */
public class EventListener {
    /**
     * A no-op implementation of {@link EventListener}.
     */
    public static final EventListener NO_OP = new EventListener() {
    };

    /**
     * A {@link Factory} implementation that always returns the single {@code listener}.
     */
    public static EventListener.Factory createFactory(final EventListener listener) {
        // Every request gets the same listener instance, so that listener must handle events from
        // several tasks.
        return new Factory() {
            @Override
            public EventListener create(OssRequest task) {
                return listener;
            }
        };
    }

    /**
     * Invoked when a task starts.
     *
     * @param task
     */
    public void taskStart(@NonNull Task task) {

    }

    /**
     * Invoked when a task ends.
     *
     * @param task
     */
    public void taskEnd(@NonNull Task task) {

    }

    /**
     * Invoked when a task fails.
     *
     * @param task
     * @param ioe
     */
    public void taskFailed(@NonNull Task task, @NonNull Throwable ioe) {

    }

    /**
     * A factory for creating {@link EventListener} instances.
     */
    public interface Factory {
        /**
         * Must not return null, per the annotation; the request is passed so that a listener can
         * be chosen per task.
         */
        @NonNull
        EventListener create(OssRequest task);
    }
}
