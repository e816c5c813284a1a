/*
 * Gathers int result codes as public constants, with no enum, so values are compared as plain ints
 * and every value here is distinct. Codes are seven digits whose leading digits group them:
 * 201xxxx for gateway system failures, 202xxxx for service, 203xxxx for HTTP, 204xxxx for service
 * results and the unknown code, 211xxxx to 214xxxx for Android-side network, flow-limit, data and
 * local mtop errors, and 301xxxx for other local errors. Give a new code a value that is not yet
 * taken within its group.
 */
package com.calteno.open.uninet.api;

public class NetworkCode {

    /**
     * Within 201xxxx the constants are not listed in numeric order: 2010000 follows 2010001, and
     * 2010002 appears further down.
     */
    public static final int GATEWAY_FAIL_SYS_SM_ODD_REQUEST = 2010001;
    public static final int GATEWAY_FAIL_SYS_API_STOP_SERVICE = 2010000;
    public static final int GATEWAY_FAIL_SYS_SESSION_EXPIRED = 2010003;
    public static final int GATEWAY_FAIL_SYS_SYSTEM_BUSY_ERROR = 2010004;
    public static final int GATEWAY_FAIL_SYS_SERVLET_ASYNC_START_FAIL = 2010005;
    public static final int GATEWAY_FAIL_SYS_FLOWLIMIT = 2010006;

    /**
     * Continues the 201xxxx run from 2010007 through 2010013 without gaps.
     */
    public static final int GATEWAY_FAIL_SYS_API_UNAUTHORIZED = 2010007;
    public static final int GATEWAY_FAIL_SYS_PROTOPARAM_MISSED = 2010008;
    public static final int GATEWAY_FAIL_SYS_PROTOVER_MISSED = 2010009;
    public static final int GATEWAY_FAIL_SYS_REQUEST_EXPIRED = 2010010;
    public static final int GATEWAY_FAIL_SYS_ILEGEL_SIGN = 2010011;
    public static final int GATEWAY_FAIL_SYS_INVALID_HTTP_METHOD = 2010012;
    public static final int GATEWAY_FAIL_SYS_BADARGUMENT_T = 2010013;

    /**
     * Value 2010002 belongs to the first run numerically; 2010014 onward continues the sequence
     * after 2010013.
     */
    public static final int GATEWAY_FAIL_SYS_API_NOT_FOUNDED = 2010002;
    public static final int GATEWAY_FAIL_SYS_UNKNOWN_APP = 2010014;
    public static final int GATEWAY_FAIL_SYS_INTERNAL_FAULT = 2010015;
    public static final int GATEWAY_FAIL_SYS_TRAFFIC_LIMIT = 2010016;
    public static final int GATEWAY_FAIL_SYS_BIZPARAM_TYPE_ERROR = 2010017;
    public static final int GATEWAY_FAIL_SYS_BIZPARAM_MISSED = 2010018;

    public static final int GATEWAY_FAIL_SYS_AUTH_PARAM_MISSED = 2010019;
    public static final int GATEWAY_FAIL_SYS_AUTH_FAILED = 2010020;
    public static final int GATEWAY_FAIL_SYS_AUTH_ACCESS_TOKEN_EXPIRED_ERROR = 2010021;
    public static final int GATEWAY_FAIL_SYS_AUTH_TRAFFIC_LIMIT_ERROR = 2010022;
    public static final int GATEWAY_FAIL_SYS_UNAUTH_API_ERROR = 2010023;
    public static final int GATEWAY_FAIL_SYS_AUTH_FAULT = 2010024;
    public static final int GATEWAY_FAIL_SYS_RETMISSED_ERROR = 2010025;
    public static final int GATEWAY_FAIL_SYS_PARAMINVALID_ERROR = 2010026;
    public static final int GATEWAY_SYSTEM_ERROR = 2010027;

    /**
     * The run continues without gaps up to 2010043.
     */
    public static final int GATEWAY_FAIL_SYS_UNAUTHORIZED_ENTRANCE = 2010028;
    public static final int GATEWAY_FAIL_SYS_SESSION_ERROR = 2010029;
    public static final int GATEWAY_FAIL_SYS_MT_ODD_REQUEST = 2010030;
    public static final int GATEWAY_FAIL_SYS_EXPIRED_REQUEST = 2010031;
    public static final int GATEWAY_FAIL_SYS_PORTOCOLPARAM_INVALID = 2010032;
    public static final int GATEWAY_FAIL_SYS_INVALID_PROTOCOLVERSION = 2010033;
    public static final int GATEWAY_FAIL_SYS_ILLEGAL_ARGUMENT_TTID = 2010034;
    public static final int GATEWAY_FAIL_SYS_PARAM_MISSING = 2010035;
    public static final int GATEWAY_FAIL_SYS_PARAM_FORMAT_ERROR = 2010036;
    public static final int GATEWAY_FAIL_SYS_ILLEGAL_ACCESS_TOKEN = 2010037;
    public static final int GATEWAY_FAIL_SYS_ACCESS_TOKEN_STOP_SERVICE = 2010038;
    public static final int GATEWAY_FAIL_SYS_ACCESS_TOKEN_INTERNAL_FAULT = 2010039;
    public static final int GATEWAY_FAIL_SYS_ACCESS_TOKEN_TRAFFIC_LIMIT = 2010040;
    public static final int GATEWAY_FAIL_SYS_ACCESS_TOKEN_EXPIRED = 2010041;
    public static final int GATEWAY_FAIL_SYS_ACCESS_TOKEN_PARAM_INVALID = 2010042;
    public static final int GATEWAY_FAIL_SYS_ACCESS_TOKEN_UNKNOWN_ERROR = 2010043;

    /**
     * Highest code in the 201xxxx group; the next free value there is 2010045.
     */
    public static final int GATEWAY_FAIL_SYS_REQUEST_QUEUED = 2010044;

    /**
     * Service failures use the separate 202xxxx block, starting at 2020000.
     */
    public static final int GATEWAY_FAIL_SYS_SERVICE_NOT_EXIST = 2020000;
    public static final int GATEWAY_FAIL_SYS_SERVICE_TIMEOUT = 2020001;
    public static final int GATEWAY_FAIL_SYS_SERVICE_FAULT = 2020002;

    /**
     * HTTP-level failures occupy 2030000 through 2030004.
     */
    public static final int GATEWAY_FAIL_SYS_HTTP_QUERYIP_ERROR = 2030000;
    public static final int GATEWAY_FAIL_SYS_HTTP_REQUESTSUBMIT_FAILED = 2030001;
    public static final int GATEWAY_FAIL_SYS_HTTP_INVOKE_ERROR = 2030002;
    public static final int GATEWAY_FAIL_SYS_HTTP_RESPONSE_TIMEOUT = 2030003;
    public static final int GATEWAY_FAIL_SYS_HTTP_CONNECT_TIMEOUT = 2030004;

    /**
     * Starts at 2040001; the block's base value 2040000 is the unknown code declared just below.
     */
    public static final int GATEWAY_FAIL_SYS_HSF_THROWN_EXCEPTION = 2040001;
    public static final int GATEWAY_FAIL_SYS_SERVICE_INNER_FAULT = 2040002;
    public static final int GATEWAY_FAIL_SYS_HTTP_RESULT_FIELDMISSED = 2040003;
    // 未知返回码
    public static final int GATEWAY_UNKNOWN_FAIL_CODE = 2040000;

    // 网络相关返回码
    public static final int GATEWAY_ANDROID_SYS_NO_NETWORK = 2110000;
    /**
     * The Android-side network block pairs 2110000 and 2110001.
     */
    public static final int GATEWAY_ANDROID_SYS_NETWORK_ERROR = 2110001;
    // data字段为空或解析失败
    public static final int GATEWAY_ANDROID_SYS_JSONDATA_BLANK = 2130000;
    /**
     * The data block uses 213xxxx even though it is declared before the 212xxxx flow-limit codes.
     */
    public static final int GATEWAY_ANDROID_SYS_JSONDATA_PARSE_ERROR = 2130001;

    // 安卓端流控返回码
    public static final int GATEWAY_ANDROID_SYS_API_FLOW_LIMIT_LOCKED = 2120000;
    /**
     * The flow-limit block holds two values, 2120000 and 2120001.
     */
    public static final int GATEWAY_ANDROID_SYS_API_41X_ANTI_ATTACK = 2120001;

    // 本地mtop相关的错误码
    public static final int GATEWAY_ANDROID_SYS_MTOPSDK_INIT_ERROR = 2140000;
    /**
     * The local mtop block runs from 2140000 to 2140011 without gaps.
     */
    public static final int GATEWAY_ANDROID_SYS_MTOPCONTEXT_INIT_ERROR = 2140001;
    public static final int GATEWAY_ANDROID_SYS_GENERATE_MTOP_SIGN_ERROR = 2140002;
    public static final int GATEWAY_ANDROID_SYS_NETWORK_REQUEST_CONVERT_ERROR = 2140003;
    public static final int GATEWAY_ANDROID_SYS_MTOP_APICALL_ASYNC_TIMEOUT = 2140004;
    public static final int GATEWAY_ANDROID_SYS_INIT_MTOP_ISIGN_ERROR = 2140005;
    public static final int GATEWAY_ANDROID_SYS_MTOP_MISS_CALL_FACTORY = 2140006;
    public static final int GATEWAY_ANDROID_SYS_LOGIN_FAIL = 2140007;
    public static final int GATEWAY_ANDROID_SYS_LOGIN_CANCEL = 2140008;
    public static final int GATEWAY_ANDROID_SYS_ILLEGAL_JSPARAM_ERROR = 2140009;
    public static final int GATEWAY_ANDROID_SYS_PARSE_JSPARAM_ERROR = 2140010;
    public static final int GATEWAY_ANDROID_SYS_BUILD_PROTOCOL_PARAMS_ERROR = 2140011;

    // 端上本地错误码
    public static final int LOCAL_SIGN_UNKNOWN = 3010000;
    /**
     * The 301xxxx block covers signing, timeout, parse and IO failures, numbered 3010000 to
     * 3010004.
     */
    public static final int LOCAL_SIGN_ERROR = 3010001;
    public static final int LOCAL_TIMEOUT = 3010002;
    public static final int LOCAL_PARSE_ERROR = 3010003;
    public static final int LOCAL_IO_ERROR = 3010004;

}
