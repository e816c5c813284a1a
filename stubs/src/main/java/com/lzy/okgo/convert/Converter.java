/* Stand-in for OkGo's (com.lzy.okgo) Converter, which no registry serves: turns an OkHttp response into the result. */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
