/* Stand-in for OkGo's (com.lzy.okgo) adapter Call, which no registry serves; in this module because it names program
 * B's LoadResult2. Program B's CachedCall implements it. */
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

import unnamed.LoadResult2;

public interface Call<T> {
    LoadResult2<T> execute() throws Exception;

    void execute(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request getRequest();
}
