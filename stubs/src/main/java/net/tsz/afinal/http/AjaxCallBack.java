/*
 * Stand-in for afinal's AjaxCallBack (net.tsz.afinal, not served by any registry here): the callback that
 * FinalHttp calls on the main thread with the body of a finished request or its failure.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        onFailure(t, strMsg);
    }

    public void onFailure(Throwable t, String strMsg) {
    }
}
