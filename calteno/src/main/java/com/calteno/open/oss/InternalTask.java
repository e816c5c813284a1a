/*
 * Gives a unit of work an execute and cancel contract; NONE does nothing for both.
 */
package com.calteno.open.oss;

public interface InternalTask {
    /**
     * A no-op implementation of {@link InternalTask}.
     */
    public InternalTask NONE = new InternalTask() {
        @Override
        public void execute() {
        }
        @Override
        public void cancel() {
        }
    };

    void execute();

    void cancel();
}
