/*
 * Wraps an OSS SDK failure with an int type telling whether it came from the client side, the
 * service side, or neither.
 */
package com.calteno.open.oss;

import androidx.annotation.IntDef;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * OSS异常封装
 * </p>
 *
 */

public class OssException extends Exception {

    /**
     * SOURCE retention: the annotation only lets lint check int arguments against these values;
     * nothing remains at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.DEFAULT, Type.OSS_CLIENT_EXCEPTION, Type.OSS_SERVICE_EXCEPTION})
    public @interface Type {
        int DEFAULT = 0;
        int OSS_CLIENT_EXCEPTION = 1;
        int OSS_SERVICE_EXCEPTION = 2;
    }

    private int type;

    public OssException(int type) {
        this.type = type;
    }

    public OssException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static OssException newOSSException(ClientException clientException,
                                               ServiceException serviceException) {
        // The client exception is checked first, so it wins when both are given; with both null
        // the result has DEFAULT type and no cause.
        if (clientException != null) {
            return new OssException(Type.OSS_CLIENT_EXCEPTION, clientException);
        }

        if (serviceException != null) {
            return new OssException(Type.OSS_SERVICE_EXCEPTION, serviceException);
        }

        return new OssException(Type.DEFAULT);
    }

    public int getType() {
        return this.type;
    }
}
