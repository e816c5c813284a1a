// Stand-in for the Aliyun push SDK's service factory: hands out the one push channel control (see PushControlService),
// a channel with no server behind it that keeps its listener and stays unconnected.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.PushControlService;

public class PushServiceFactory {
    private static final PushControlService CONTROL = new PushControlService() {
        private ConnectionChangeListener listener;

        @Override
        public void setConnectionChangeListener(ConnectionChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isConnected() {
            return false;
        }
    };

    public static PushControlService getPushControlService() {
        return CONTROL;
    }
}
