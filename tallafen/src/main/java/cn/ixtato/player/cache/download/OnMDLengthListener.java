/*
 * DownloadThread reports total byte length on success, or an error.
 */
package cn.ixtato.player.cache.download;

public interface OnMDLengthListener {
    void onSuccess(long length);

    void onError();
}
