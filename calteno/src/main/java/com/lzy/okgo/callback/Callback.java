/* Stand-in for OkGo's (com.lzy.okgo) Callback, which no registry serves. It lives in this module because its results
 * are program B's LoadResult2 (OkGo's response under another name). */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import unnamed.LoadResult2;

public interface Callback<T> extends Converter<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(LoadResult2<T> response);

    void onCacheSuccess(LoadResult2<T> response);

    void onError(LoadResult2<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
