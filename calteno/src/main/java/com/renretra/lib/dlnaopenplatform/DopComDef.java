package com.renretra.lib.dlnaopenplatform;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObj;

import unnamed.CommonUtils2;
import unnamed.LogUtil;

/**
 * The open platform's request and reply envelopes, sent to a device as common commands.
 */
public class DopComDef {

    /**
     * How the device answered a request.
     */
    public enum DopRespErrMsg {
        OK,
        FAILED,
    }

    /**
     * A device's reply: its verdict and, on OK, the request's own answer as JSON.
     */
    public static class DopResult extends DataObj {
        public DopRespErrMsg mErrMsg;
        public String mResult;

        @Override
        public boolean checkValid() {
            return mErrMsg != null;
        }
    }

    /**
     * 
     *	open platform request
     */
    @SuppressWarnings("all")
    public static class BaseDopReq extends DataObj {
        //api name
        public String DOP_API_NAME;
        //caller
        public String DOP_CALLER;
        //caller's version
        public String DOP_CALLER_VER;
        //timeout
        public int DOP_TIMEOUT;
        //version
        public int DOP_VERSION;

        /**
         * Does nothing in this class.
         */
        public void initBaseProps() {

        }

        //param check
        @Override
        public boolean checkValid() {
        //check api name
            if (!CommonUtils2.isNotEmpty(DOP_API_NAME)) {
                // A missing API name rejects the request. This is the only check here that returns
                // false.
                LogUtil.error("", "no DOP_API_NAME");
                return false;
            }
        //check caller
            if (!CommonUtils2.isNotEmpty(DOP_CALLER)) {
                LogUtil.error("", "no DOP_CALLER");
            } 

            return true;
        }
    }
}
