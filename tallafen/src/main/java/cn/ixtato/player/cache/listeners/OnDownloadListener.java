package cn.ixtato.player.cache.listeners;

public interface OnDownloadListener {
    /**
     * Receives the resolved download address. onNoAllow is the path where no address is given.
     */
    void onAllow(String address);

    void onNoAllow();
}
