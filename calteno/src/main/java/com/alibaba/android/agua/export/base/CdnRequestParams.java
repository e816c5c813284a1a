/*
 * RequestParams variant that carries the AguaCdnInfo for a request made over CDN. The info is set
 * only in the constructor and is only read afterwards.
 */
package com.alibaba.android.agua.export.base;

import com.alibaba.android.agua.model.bean.AguaCdnInfo;

/**
 * 通过CDN方式进行网络请求的时候携带的参数
 */
public class CdnRequestParams extends RequestParams {
    private AguaCdnInfo mAguaCdnInfo;

    public CdnRequestParams(AguaCdnInfo aguaCdnInfo) {
        super();
        this.mAguaCdnInfo = aguaCdnInfo;
    }

    public AguaCdnInfo getAguaCdnInfo() {
        return mAguaCdnInfo;
    }


}
