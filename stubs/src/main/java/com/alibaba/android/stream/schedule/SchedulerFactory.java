// Stand-in for Alibaba's stream library (not served): the thread factory of the schedulers' executors; its
// threads carry the scheduler's name.
package com.alibaba.android.stream.schedule;

import java.util.concurrent.ThreadFactory;

public class SchedulerFactory {
    public static class DefaultThreadFactory implements ThreadFactory {
        private final String name;

        public DefaultThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, name);
        }
    }
}
