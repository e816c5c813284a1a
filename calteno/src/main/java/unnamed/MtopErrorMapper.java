/*
 * Maps MTOP response failures to numeric error codes and decides which responses get a replacement
 * message. The code table is built on the first lookup and kept for the rest of the process.
 * config is read from the networkingConfig dictionary by loadConfig, and the listener set up in
 * registerConfigListener loads it again. isMappedError and getCustomErrorMsg both read config, so
 * until loadConfig yields a non-null value only network-error detection applies and the default
 * resource message is returned.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

/**
 *  错误码映射
 */

public class MtopErrorMapper {

    /**
     * Stays null until initErrorCodeMap runs; getErrorCode calls that first, so read the map
     * through getErrorCode.
     */
    public static Map<String, Integer> errorCodeMap;
    /**
     * Parsed from the mtop_error_config entry; null until a non-empty value has been loaded, and
     * left as is when a later value is empty.
     */
    public static MtopErrorConfig config;

    /**
     * Falls back to the network_error_please_retry resource when config is null or its
     * customMtopErrorMsg is empty; for example, with no config loaded the value is "" and the
     * resource string is returned.
     */
    public static String getCustomErrorMsg() {
        String customMtopErrorMsg = config != null ? config.customMtopErrorMsg : "";
        return StringUtils.isEmpty(customMtopErrorMsg) ? ResHelper.getString(R.string.network_error_please_retry) : customMtopErrorMsg;
    }

    // 获取错误码映射
    public static int getErrorCode(String retCode) {
        initErrorCodeMap();
        Integer code = errorCodeMap.get(retCode);
        // Unknown keys, and a null retCode, fall back to 2040000, the same value stored for
        // UNKNOWN_FAIL_CODE; for example "FAIL_SYS_FLOWLIMIT" yields 2010006 and "FOO" yields
        // 2040000.
        return code != null ? code : 2040000;
    }

    /**
     * Synchronized, and the null check makes later calls return at once after the map has been
     * assigned.
     */
    public static synchronized void initErrorCodeMap() {
        if (errorCodeMap != null) {
            return;
        }
        errorCodeMap = new HashMap<>(96);
        // Values come in blocks, such as 201xxxx to 204xxxx for the FAIL_SYS names and 211xxxx to
        // 214xxxx for the ANDROID_SYS names, and each block counts up from 0.
        errorCodeMap.put("FAIL_SYS_API_STOP_SERVICE", 2010000);
        errorCodeMap.put("FAIL_SYS_SM_ODD_REQUEST", 2010001);
        errorCodeMap.put("FAIL_SYS_API_NOT_FOUNDED", 2010002);
        errorCodeMap.put("FAIL_SYS_SESSION_EXPIRED", 2010003);
        errorCodeMap.put("FAIL_SYS_SYSTEM_BUSY_ERROR", 2010004);
        errorCodeMap.put("FAIL_SYS_SERVLET_ASYNC_START_FAIL", 2010005);
        errorCodeMap.put("FAIL_SYS_FLOWLIMIT", 2010006);
        errorCodeMap.put("FAIL_SYS_API_UNAUTHORIZED", 2010007);
        errorCodeMap.put("FAIL_SYS_PROTOPARAM_MISSED", 2010008);
        errorCodeMap.put("FAIL_SYS_PROTOVER_MISSED", 2010009);
        errorCodeMap.put("FAIL_SYS_REQUEST_EXPIRED", 2010010);
        errorCodeMap.put("FAIL_SYS_ILEGEL_SIGN", 2010011);
        errorCodeMap.put("FAIL_SYS_INVALID_HTTP_METHOD", 2010012);
        errorCodeMap.put("FAIL_SYS_BADARGUMENT_T", 2010013);
        errorCodeMap.put("FAIL_SYS_UNKNOWN_APP", 2010014);
        errorCodeMap.put("FAIL_SYS_INTERNAL_FAULT", 2010015);
        errorCodeMap.put("FAIL_SYS_TRAFFIC_LIMIT", 2010016);
        errorCodeMap.put("FAIL_SYS_BIZPARAM_TYPE_ERROR", 2010017);
        errorCodeMap.put("FAIL_SYS_BIZPARAM_MISSED", 2010018);
        errorCodeMap.put("FAIL_SYS_TOPAUTHPARAM_MISSED", 2010019);
        errorCodeMap.put("FAIL_SYS_TOPAUTH_FAILED", 2010020);
        errorCodeMap.put("FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR", 2010021);
        errorCodeMap.put("FAIL_SYS_TOPAUTH_TRAFFICLIMIT_ERROR", 2010022);
        errorCodeMap.put("FAIL_SYS_TOPUNAUTHAPI_ERROR", 2010023);
        errorCodeMap.put("FAIL_SYS_TOPAUTH_FAULT", 2010024);
        errorCodeMap.put("FAIL_SYS_RETMISSED_ERROR", 2010025);
        errorCodeMap.put("FAIL_SYS_PARAMINVALID_ERROR", 2010026);
        errorCodeMap.put("SYSTEM_ERROR", 2010027);
        errorCodeMap.put("FAIL_SYS_UNAUTHORIZED_ENTRANCE", 2010028);
        errorCodeMap.put("FAIL_SYS_SESSION_ERROR", 2010029);
        errorCodeMap.put("FAIL_SYS_MT_ODD_REQUEST", 2010030);
        errorCodeMap.put("FAIL_SYS_EXPIRED_REQUEST", 2010031);
        errorCodeMap.put("FAIL_SYS_PORTOCOLPARAM_INVALID", 2010032);
        errorCodeMap.put("FAIL_SYS_INVALID_PROTOCOLVERSION", 2010033);
        errorCodeMap.put("FAIL_SYS_ILLEGAL_ARGUMENT_TTID", 2010034);
        errorCodeMap.put("FAIL_SYS_PARAM_MISSING", 2010035);
        errorCodeMap.put("FAIL_SYS_PARAM_FORMAT_ERROR", 2010036);
        errorCodeMap.put("FAIL_SYS_ILLEGAL_ACCESS_TOKEN", 2010037);
        errorCodeMap.put("FAIL_SYS_ACCESS_TOKEN_STOP_SERVICE", 2010038);
        errorCodeMap.put("FAIL_SYS_ACCESS_TOKEN_INTERNAL_FAULT", 2010039);
        errorCodeMap.put("FAIL_SYS_ACCESS_TOKEN_TRAFFIC_LIMIT", 2010040);
        errorCodeMap.put("FAIL_SYS_ACCESS_TOKEN_EXPIRED", 2010041);
        errorCodeMap.put("FAIL_SYS_ACCESS_TOKEN_PARAM_INVALID", 2010042);
        errorCodeMap.put("FAIL_SYS_ACCESS_TOKEN_UNKNOWN_ERROR", 2010043);
        errorCodeMap.put("FAIL_SYS_REQUEST_QUEUED", 2010044);
        errorCodeMap.put("FAIL_SYS_SERVICE_NOT_EXIST", 2020000);
        errorCodeMap.put("FAIL_SYS_SERVICE_TIMEOUT", 2020001);
        errorCodeMap.put("FAIL_SYS_SERVICE_FAULT", 2020002);
        errorCodeMap.put("FAIL_SYS_HTTP_QUERYIP_ERROR", 2030000);
        errorCodeMap.put("FAIL_SYS_HTTP_REQUESTSUBMIT_FAILED", 2030001);
        errorCodeMap.put("FAIL_SYS_HTTP_INVOKE_ERROR", 2030002);
        errorCodeMap.put("FAIL_SYS_HTTP_RESPONSE_TIMEOUT", 2030003);
        errorCodeMap.put("FAIL_SYS_HTTP_CONNECT_TIMEOUT", 2030004);
        errorCodeMap.put("UNKNOWN_FAIL_CODE", 2040000);
        errorCodeMap.put("FAIL_SYS_HSF_THROWN_EXCEPTION", 2040001);
        errorCodeMap.put("FAIL_SYS_SERVICE_INNER_FAULT", 2040002);
        errorCodeMap.put("FAIL_SYS_HTTP_RESULT_FIELDMISSED", 2040003);
        errorCodeMap.put("ANDROID_SYS_NO_NETWORK", 2110000);
        errorCodeMap.put("ANDROID_SYS_NETWORK_ERROR", 2110001);
        errorCodeMap.put("ANDROID_SYS_JSONDATA_BLANK", 2130000);
        errorCodeMap.put("ANDROID_SYS_JSONDATA_PARSE_ERROR", 2130001);
        errorCodeMap.put("ANDROID_SYS_MTOPSDK_INIT_ERROR", 2140000);
        errorCodeMap.put("ANDROID_SYS_MTOPCONTEXT_INIT_ERROR", 2140001);
        errorCodeMap.put("ANDROID_SYS_GENERATE_MTOP_SIGN_ERROR", 2140002);
        errorCodeMap.put("ANDROID_SYS_NETWORK_REQUEST_CONVERT_ERROR", 2140003);
        errorCodeMap.put("ANDROID_SYS_API_FLOW_LIMIT_LOCKED", 2120000);
        errorCodeMap.put("ANDROID_SYS_API_41X_ANTI_ATTACK", 2120001);

        errorCodeMap.put("ANDROID_SYS_MTOP_APICALL_ASYNC_TIMEOUT", 2140004);

        errorCodeMap.put("ANDROID_SYS_INIT_MTOP_ISIGN_ERROR", 2140005);

        errorCodeMap.put("ANDROID_SYS_MTOP_MISS_CALL_FACTORY", 2140006);
        errorCodeMap.put("ANDROID_SYS_LOGIN_FAIL", 2140007);
        errorCodeMap.put("ANDROID_SYS_LOGIN_CANCEL", 2140008);
        errorCodeMap.put("ANDROID_SYS_ILLEGAL_JSPARAM_ERROR", 2140009);
        errorCodeMap.put("ANDROID_SYS_PARSE_JSPARAM_ERROR", 2140010);
        errorCodeMap.put("ANDROID_SYS_BUILD_PROTOCOL_PARAMS_ERROR", 2140011);
        // These AUTH names reuse 2010019 to 2010024 from the TOPAUTH and TOPUNAUTHAPI entries
        // above, so both spellings map to the same code.
        errorCodeMap.put("FAIL_SYS_AUTH_PARAM_MISSED", 2010019);
        errorCodeMap.put("FAIL_SYS_AUTH_FAILED", 2010020);
        errorCodeMap.put("FAIL_SYS_AUTH_ACCESS_TOKEN_EXPIRED_ERROR", 2010021);
        errorCodeMap.put("FAIL_SYS_AUTH_TRAFFIC_LIMIT_ERROR", 2010022);
        errorCodeMap.put("FAIL_SYS_UNAUTH_API_ERROR", 2010023);
        errorCodeMap.put("FAIL_SYS_AUTH_FAULT", 2010024);
    }

    /**
     * Loads config at once, then loads it again whenever the networkingConfig namespace sends a
     * non-null info with non-empty data. The reload reads the dictionary again and does not parse
     * info's data.
     */
    public static void registerConfigListener() {
        loadConfig();
        AguaEntry.getInstance().registerListener((AguaInfo info) -> {
            if (info == null) {
                return;
            }
            String value = info.getData();
            if (StringUtils.isEmpty(value)) {
                return;
            }
            loadConfig();
        }, "networkingConfig");
    }

    /**
     * Network errors, and a retMsg equal to the fixed text (case ignored), return true whatever
     * the config says. The other checks run only when config exists and enableTopErrorMapping is
     * set.
     */
    public static boolean isMappedError(@NonNull MtopResponse mtopResponse) {
        if ("网络竟然崩溃了".equalsIgnoreCase(mtopResponse.getRetMsg()) || mtopResponse.isNetworkError()) {
            RemoteLogger.debug("uninet", "mtop_error", "mapping network error msg");
            return true;
        }
        if (config == null || !config.enableTopErrorMapping) {
            return false;
        }
        // 判断错误码
        boolean sdkError = mtopResponse.isSystemError()
                || mtopResponse.isExpiredRequest()
                || mtopResponse.is41XResult()
                || mtopResponse.isApiLockedResult()
                || mtopResponse.isMtopSdkError();
        // Any one of the five SDK-side categories (system, expired, 41X, API locked, SDK error)
        // counts as mapped.
        if (sdkError) {
            RemoteLogger.info("uninet", "mtop_error", "mapping sdk error:" + sdkError + " code:" + mtopResponse.getRetCode());
            return true;
        }
        // 匹配错误信息
        List<String> mappingMtopErrorMsgList = config.mappingMtopErrorMsgList;
        // retMsg must match a configured entry exactly and case-sensitively; an empty list skips
        // this check.
        if (!CollectionUtils.isCollectionEmpty(mappingMtopErrorMsgList)
                && mappingMtopErrorMsgList.contains(mtopResponse.getRetMsg())) {
            RemoteLogger.info("uninet", "mtop_error", "mapping error msg:" + mtopResponse.getRetMsg());
            return true;
        }
        return false;
    }

    /**
     * Leaves config unchanged when the dictionary value is empty; otherwise config is replaced
     * with whatever JsonUtils.fromJson returns.
     */
    public static void loadConfig() {
        String value = AguaEntry.getInstance().getDictValue("networkingConfig", "mtop_error_config", "");
        if (StringUtils.isNotEmpty(value)) {
            config = JsonUtils.fromJson(value, MtopErrorConfig.class);
        }
    }
}
