/*
 * Sends DOP requests to a device as common commands and hands the parsed reply to a listener,
 * through a single process-wide instance managed by createInst, getInst and freeInstIf. commitReq
 * checks that the device's advertised API version is high enough and stamps caller details on the
 * request. It then wraps the request and listener in a CommonCmdCbImp kept in mCmdCbs, makes the
 * device current and sends the request as JSON. A callback removes itself from mCmdCbs when its
 * command fails or succeeds, and cancelReqIf removes and cancels pending ones by device or by
 * listener. Committing and cancelling assert the main thread, and closing asserts that no callback
 * is still pending.
 */
package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;
import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_commonCmd;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import unnamed.CommonUtils2;
import unnamed.DebugAsserts;
import unnamed.DlnaCbTracker;
import unnamed.JsonParser2;
import unnamed.LegoAppHolder;
import unnamed.PropertiesUtils;
import unnamed.ThreadUtils;
import unnamed.TraceLog2;

public class DlnaOpenPlatform {
    /**
     * Set by createInst and cleared by freeInstIf; getInst asserts that it exists, so createInst
     * must run first.
     */
    private static DlnaOpenPlatform mInst;

    public static DlnaOpenPlatform getInst() {
        DebugAsserts.assertTrue(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    /**
     * Asserts that there is no instance yet, so calling createInst twice without freeInstIf in
     * between trips the assertion.
     */
    public static void createInst() {
        DebugAsserts.assertTrue(mInst == null);
        mInst = new DlnaOpenPlatform();
    }

    public static void freeInstIf() {
        if (mInst != null) {
            // Clears the static reference before closing, so haveInst already returns false while
            // closeObj runs.
            final DlnaOpenPlatform curInst = mInst;
            mInst = null;
            curInst.closeObj();
        }
    }

    /**
     * Callback tracker passed to each CommonCmdCbImp; closeObj clears its callbacks and drops it.
     */
    private DlnaCbTracker mCbs;
    private DlnaOpenPlatform() {
        TraceLog2.info(tag(), "hit");
        mCbs = new DlnaCbTracker();
    }

    private void closeObj() {
        TraceLog2.info(tag(), "hit");
        // Expects every request to have finished or been cancelled before shutdown.
        DebugAsserts.assertEmpty(mCmdCbs.toArray(), "dop req cb");

        if (mCbs != null) {
            mCbs.clearCallbacks();
            mCbs = null;
        }
    }

    private String tag() {
        return TraceLog2.identityHex(this);
    }

    /**
     * Pending requests in commit order; an entry leaves on failure, on success or when cancelled.
     */
    private List<CommonCmdCbImp> mCmdCbs = new LinkedList<>();
    public boolean commitReq(Client dev, DopComDef.BaseDopReq req, Class<? extends IDataObj> respDataCls, DlnaDef.IDopReqListener listener) {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());
        DebugAsserts.assertTrue(req != null);
        DebugAsserts.assertTrue(respDataCls != null);
        DebugAsserts.assertTrue(listener != null);

        // Called before any of the request's fields are read below.
        req.initBaseProps();

        // An API the device does not list reads as version 0. A device at version 1 asked for
        // version 2 fails at once with API_NOT_SUPPORT, and nothing is sent.
        if (dev.getDopApiVer(req.DOP_API_NAME) < req.DOP_VERSION) {
            TraceLog2.info(tag(), "expected dop api " + req.DOP_API_NAME + ":" + req.DOP_VERSION
                    + " not support, support ver: " + dev.getDopApiVer(req.DOP_API_NAME));
            listener.onDopReqFailed(req, DlnaDef.DopReqErrCode.API_NOT_SUPPORT);
            return false;
        }

        // Identifies the caller as "<package name>@android", together with the app version.
        req.DOP_CALLER = LegoAppHolder.getApplication().getPackageName() + "@" + "android";
        req.DOP_CALLER_VER = LegoAppHolder.getAppVersion();

        final CommonCmdCbImp cmdCb = new CommonCmdCbImp(mCbs, dev, req, respDataCls, listener);
        // The timeout comes from the request's own DOP_TIMEOUT.
        cmdCb.setTimeout(req.DOP_TIMEOUT);
        // Tracked before sending so that cancelReqIf can find it and closeObj's emptiness check
        // sees it.
        mCmdCbs.add(cmdCb);

        TraceLog2.debug(tag(), "commit dop req: " + req.toString());

        // The device has to be made current before the send, because sendCommonCmd takes no device
        // argument.
        MultiScreen.setCurrentClient(dev.getDeviceUuid());
        MultiScreen.sendCommonCmd(JSON.toJSONString(req), cmdCb.run());
        return true;
    }

    /**
     * Builds event properties. It adds DlnaApiBu's projection properties when the projection state
     * is not IDLE, puts the API name under dop_evt and prefixes each param key with dop_prop_, so
     * param id=5 becomes dop_prop_id=5.
     */
    public void commitUtEvt(String dopApi, Properties params) {
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(dopApi));

        Properties ut = new Properties();
        if (DlnaApiBu.getInstance().proj().stat() != DlnaPublic.DlnaProjStat.IDLE) {
            DlnaApiBu.getInstance().proj().addUtPropIf(ut);
        }

        PropertiesUtils.putIfValid(ut, "dop_evt", dopApi);

        if (params != null) {
            for (String key : params.stringPropertyNames()) {
                ut.setProperty("dop_prop_" + key, params.getProperty(key));
            }
        }
    }

    /**
     * Matches by reference, not by equals, so only requests committed with this same Client object
     * are cancelled; a copy made by the copy constructor does not match.
     */
    public void cancelReqIf(Client dev) {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());
        DebugAsserts.assertTrue(dev != null);

        // Iterates over an array snapshot so that removing from the list inside the loop is
        // allowed.
        for (Object obj : mCmdCbs.toArray()) {
            CommonCmdCbImp cb = (CommonCmdCbImp) obj;
            if (cb.mDev == dev) {
                mCmdCbs.remove(cb);
                cb.cancel();
            }
        }
    }

    /**
     * Cancels each pending request whose listener is this same object.
     */
    public void cancelReqIf(DlnaDef.IDopReqListener listener) {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());
        DebugAsserts.assertTrue(listener != null);

        for (Object obj : mCmdCbs.toArray()) {
            CommonCmdCbImp cb = (CommonCmdCbImp) obj;
            if (cb.mListener == listener) {
                mCmdCbs.remove(cb);
                cb.cancel();
            }
        }
    }

    /**
     * Per-request callback bound to the outer instance so it can remove itself from mCmdCbs; it
     * turns the device's reply into a typed result or an error code for the listener.
     */
    public class CommonCmdCbImp extends DlnaCb_commonCmd {
        private final Client mDev;
        private final DopComDef.BaseDopReq mReq;
        private final Class<? extends IDataObj> mRespDataCls;
        private final DlnaDef.IDopReqListener mListener;

        @Override
        public void new_failure(int error) {
            TraceLog2.warn(DlnaOpenPlatform.this.tag(), "upnp error: " + error);
            // Removed before the listener runs, so this request is no longer pending if the
            // listener commits or cancels requests.
            mCmdCbs.remove(this);
            mListener.onDopReqFailed(mReq, DlnaDef.DopReqErrCode.UPNP_ERR);
        }

        @Override
        public void new_success(String msg) {
            mCmdCbs.remove(this);
            // A null here means the reply could not be parsed as a DopResult.
            final DopComDef.DopResult resultObj = JsonParser2.parseDataObj(msg, DopComDef.DopResult.class);

            IDataObj respDataObj = null;
            DlnaDef.DopReqErrCode errCode = null;

            // Checks run in order, and the first failure sets the error code and breaks out. The
            // order is an unparseable reply, a non-OK business message, an empty result, an
            // unparseable result body, then a body whose checkValid is false.
            do {
                if (null == resultObj) {
                    errCode = DlnaDef.DopReqErrCode.PARSE_RESP_FAILED;
                    break;
                }

                if (resultObj.mErrMsg != DopComDef.DopRespErrMsg.OK) {
                    errCode = DlnaDef.DopReqErrCode.BIZ_ERR;
                    TraceLog2.warn("", "err msg: " + resultObj.mErrMsg);
                    break;
                }

                if (!CommonUtils2.isNotEmpty(resultObj.mResult)) {
                    errCode = DlnaDef.DopReqErrCode.NULL_BIZ_RESP;
                    break;
                }

                TraceLog2.debug(tag(), "dop resp: " + resultObj.mResult);

                // The result string is itself JSON, decoded into the caller's response class.
                respDataObj = JsonParser2.parseSerializable(resultObj.mResult, mRespDataCls);
                if (null == respDataObj) {
                    errCode = DlnaDef.DopReqErrCode.PARSE_BIZ_RESP_FAILED;
                    break;
                }

                if (!respDataObj.checkValid()) {
                    errCode = DlnaDef.DopReqErrCode.INVALID_BIZ_RESP;
                    break;
                }

                errCode = DlnaDef.DopReqErrCode.OK;
            } while (false);

            // Exactly one listener method runs for each reply.
            if (DlnaDef.DopReqErrCode.OK == errCode) {
                DebugAsserts.assertTrue(respDataObj != null);
                mListener.onDopReqSucc(mReq, mRespDataCls.cast(respDataObj));
            } else {
                mListener.onDopReqFailed(mReq, errCode);
            }
        }

        /**
         * Asserts that all arguments are non-null; the tracker is passed to the base callback
         * class.
         */
        public CommonCmdCbImp(DlnaCbTracker tracker, Client dev, DopComDef.BaseDopReq req, Class<? extends IDataObj> respDataCls, DlnaDef.IDopReqListener listener) {
            super(tracker);
            DebugAsserts.assertTrue(dev != null);
            DebugAsserts.assertTrue(req != null);
            DebugAsserts.assertTrue(respDataCls != null);
            DebugAsserts.assertTrue(listener != null);

            mDev = dev;
            mReq = req;
            mRespDataCls = respDataCls;
            mListener = listener;
        }
    }
}
