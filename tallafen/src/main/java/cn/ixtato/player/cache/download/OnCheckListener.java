/*
 * Callback pair for a check that either succeeds or fails.
 */
package cn.ixtato.player.cache.download;

public interface OnCheckListener {
    void onSuccess();
    void onFaiure();
}
