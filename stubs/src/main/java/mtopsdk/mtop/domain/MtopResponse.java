// Stand-in for the MTOP gateway SDK's API response: the gateway's ret code and message, the HTTP status, headers and
// the data body, with the SDK's classification of ret codes.
package mtopsdk.mtop.domain;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class MtopResponse {
    public String api;
    public String retCode;
    public String retMsg;
    public int responseCode;
    public byte[] bytedata;
    public Map<String, List<String>> headerFields;
    public MtopStatistics mtopStat;

    public MtopResponse() {
    }

    public MtopResponse(String api, String retCode, String retMsg, int responseCode, byte[] bytedata,
                        Map<String, List<String>> headerFields) {
        this.api = api;
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.responseCode = responseCode;
        this.bytedata = bytedata;
        this.headerFields = headerFields;
    }

    public String getApi() {
        return api;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDataBody() {
        return bytedata == null ? null : new String(bytedata, StandardCharsets.UTF_8);
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public MtopStatistics getMtopStat() {
        return mtopStat;
    }

    public boolean isApiSuccess() {
        return "SUCCESS".equals(retCode);
    }

    public boolean isNetworkError() {
        return "ANDROID_SYS_NETWORK_ERROR".equals(retCode) || "ANDROID_SYS_NO_NETWORK".equals(retCode);
    }

    public boolean isSystemError() {
        return retCode != null && retCode.startsWith("FAIL_SYS_") && !isExpiredRequest() && !isApiLockedResult();
    }

    public boolean isExpiredRequest() {
        return "FAIL_SYS_REQUEST_EXPIRED".equals(retCode);
    }

    public boolean is41XResult() {
        return responseCode >= 410 && responseCode < 420;
    }

    public boolean isApiLockedResult() {
        return "FAIL_SYS_API_LOCKED".equals(retCode);
    }

    public boolean isMtopSdkError() {
        return retCode != null && retCode.startsWith("ANDROID_SYS_");
    }

    public boolean isMtopServerError() {
        return responseCode >= 500;
    }

    @Override
    public String toString() {
        return "MtopResponse{api=" + api + ", retCode=" + retCode + ", retMsg=" + retMsg + ", responseCode=" + responseCode + "}";
    }

    /** The SDK's per-call statistics; the app reads the sequence number that ties its okhttp call to the API call. */
    public static class MtopStatistics {
        public String seqNo;
    }
}
