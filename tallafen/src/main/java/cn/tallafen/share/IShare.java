/*
 * Contract for sending text plus a detail URL to a share target.
 */
package cn.tallafen.share;

public interface IShare {

    void share(String content, String detailUrl);
}
