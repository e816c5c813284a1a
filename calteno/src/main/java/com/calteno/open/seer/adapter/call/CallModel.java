package com.calteno.open.seer.adapter.call;

/**
 * The last call into the app (source, sub-source and call type), sent with every log batch.
 */
public class CallModel {
    public AppCallBean appCall = new AppCallBean();

    public static class AppCallBean {
        public String source;
        public String subSource;
        public int type;
    }
}
