package com.yunos.tvhelper.support.api;

/**
 * The support bundle's remote native library: waits until a named library can be loaded.
 */
public class RemoteSoPublic {

    public interface IOnRemoteSoInstalledListener {
        void onRemoteSoInstalled(String soName);
    }

    public interface IRemoteSo {
        void start(String soName, IOnRemoteSoInstalledListener listener);

        void stop();

        boolean isSoReady();
    }
}
