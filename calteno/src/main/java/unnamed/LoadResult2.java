/*
 * Generic load result holding data, a throwable, the OkHttp Call and the Response, filled by
 * ofSuccess or ofError through the setters. isSuccess decides success only from whether a
 * throwable is set. The success field, which both factories set from the fromCache argument, plays
 * no part in it.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

public final class LoadResult2<T> {

    /**
     * Returns -1 when no Response is stored; otherwise returns the Response's HTTP status code.
     */
    public int getErrorCode() {
        return errorInfo == null ? -1 : errorInfo.code();
    }

    public String getErrorMessage() {
        // Returns null when no Response is stored; otherwise returns the Response's status
        // message.
        return errorInfo == null ? null : errorInfo.message();
    }

    public static <T> LoadResult2<T> ofError(boolean fromCache, Call status, Response errorInfo, Throwable t) {
        LoadResult2<T> result = new LoadResult2<>();
        result.setSuccess(fromCache);
        result.setStatus(status);
        result.setErrorInfo(errorInfo);
        result.setThrowable(t);
        return result;
    }

    public static <T> LoadResult2<T> ofSuccess(boolean fromCache, T data, Call status, Response errorInfo) {
        LoadResult2<T> result = new LoadResult2<>();
        result.setSuccess(fromCache);
        result.setData(data);
        result.setStatus(status);
        result.setErrorInfo(errorInfo);
        return result;
    }

    public T data;

    public Throwable throwable;

    public boolean success;

    public Call status;

    public Response errorInfo;

    public LoadResult2() {
    }

    public T getData() {
        return data;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * True whenever no throwable has been set, whatever the success field holds.
     */
    public boolean isSuccess() {
        return throwable == null;
    }

    public Call getStatus() {
        return status;
    }

    public Response getErrorInfo() {
        return errorInfo;
    }


    public void setData(T data) {
        this.data = data;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setStatus(Call status) {
        this.status = status;
    }

    public void setErrorInfo(Response errorInfo) {
        this.errorInfo = errorInfo;
    }

}
