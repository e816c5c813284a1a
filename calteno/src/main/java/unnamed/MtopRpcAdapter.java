/*
 * Translates between the app's generic RPC types and the MTOP SDK. It maps methods, environments
 * and content types to SDK values, and it builds an MtopRequest from an RpcRequest, encrypting the
 * data body when the request header asks for that. convertMtopResponse is the entry point for
 * replies: an unsuccessful response becomes a Failure with a mapped error code, while a successful
 * one goes through convertResult, which picks the mock, secure or message parser. Each parser
 * copies the response header fields onto its result. Every method is static and none keeps state
 * apart from $ipChange.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.uninet.adapter.mtop.RpcClientFactory.RpcClientType;
import com.calteno.open.uninet.api.CommonCallback.Failure;
import com.calteno.open.uninet.api.CommonCallback.Response;
import com.calteno.open.uninet.api.CommonCallback.Result;
import com.calteno.open.uninet.api.CommonCallback.ResultWithHeaderField;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.EnvMode;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.ReflectUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MtopRpcAdapter {
    private static transient IpChange $ipChange;

    public static MethodEnum toMethodEnum(com.calteno.open.uninet.api.rpc.Method method) {
        // As in every method here, when the runtime reports support for this key, the call is
        // forwarded to $ipChange and its return value replaces the body.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6588")) {
            return (MethodEnum) ipChange.ipc$dispatch("6588", new Object[]{method});
        }
        // Only POST, HEAD and PATCH are mapped explicitly, and any other method falls back to GET.
        switch (method) {
            case POST:
                return MethodEnum.POST;
            case HEAD:
                return MethodEnum.HEAD;
            case PATCH:
                return MethodEnum.PATCH;
            default:
                return MethodEnum.GET;
        }
    }

    public static EnvModeEnum toEnvModeEnum(EnvMode envMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6473")) {
            return (EnvModeEnum) ipChange.ipc$dispatch("6473", new Object[]{envMode});
        }
        // Only TEST and ONLINE are mapped explicitly, and any other environment becomes PREPARE.
        switch (envMode) {
            case TEST:
                return EnvModeEnum.TEST;
            case ONLINE:
                return EnvModeEnum.ONLINE;
            default:
                return EnvModeEnum.PREPARE;
        }
    }

    public static int toContentTypeValue(ContentType contentType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6509")) {
            return ((Integer) ipChange.ipc$dispatch("6509", new Object[]{contentType})).intValue();
        }
        // URL_ENCODE maps to 0 and every other content type maps to 1.
        switch (contentType) {
            case URL_ENCODE:
                return 0;
            default:
                return 1;
        }
    }

    public static MtopRequest toMtopRequest(RpcRequest request) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6826")) {
            return (MtopRequest) ipChange.ipc$dispatch("6826", new Object[]{request});
        }
        // API name, version and data params are copied unchanged. The data string is set only when
        // it is non-empty, so an empty or null body leaves the request's data untouched.
        MtopRequest mtopRequest = new MtopRequest();
        mtopRequest.setApiName(request.getApiName());
        mtopRequest.setVersion(request.getVersion());
        mtopRequest.dataParams = request.getDataParams();
        if (!TextUtils.isEmpty(request.getData())) {
            // When encryption is requested, the plaintext body is replaced by a data string built
            // from a one-entry map whose only key is encryptedData.
            if (isRequestEncrypted(request)) {
                String encryptedData = EncryptUtils.encrypt(request.getData());
                Map<String, String> dataObj = new HashMap<>();
                dataObj.put("encryptedData", encryptedData);
                mtopRequest.setData(ReflectUtil.convertMapToDataStr(dataObj));
            } else {
                mtopRequest.setData(request.getData());
            }
        }
        mtopRequest.setNeedEcode(request.isNeedEncode());
        mtopRequest.setNeedSession(request.isNeedSession());
        return mtopRequest;
    }

    public static boolean isRequestEncrypted(@NonNull RpcRequest rpcRequest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6887")) {
            return ((Boolean) ipChange.ipc$dispatch("6887", new Object[]{rpcRequest})).booleanValue();
        }
        try {
            // A missing header map or header throws inside the try and counts as not encrypted.
            // The value is trimmed and must equal 1, so " 1 " counts while "2" or "true" do not.
            Map<String, String> headers = rpcRequest.getHttpHeaders();
            String encryptTypeStr = headers.get("C-Encrypt-Type");
            return encryptTypeStr.trim().equalsIgnoreCase("1");
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean isResponseEncrypted(@NonNull MtopResponse response) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7028")) {
            return ((Boolean) ipChange.ipc$dispatch("7028", new Object[]{response})).booleanValue();
        }
        try {
            // Response headers hold lists, and only the first C-Encrypt-Type value is checked.
            // Unlike the request check it is not trimmed, so " 1" reads as not encrypted. A
            // missing map, missing header or empty list lands in the catch and returns false.
            Map<String, List<String>> headers = response.getHeaderFields();
            String encryptTypeStr = headers.get("C-Encrypt-Type").get(0);
            return encryptTypeStr.equalsIgnoreCase("1");
        } catch (Throwable th) {
            return false;
        }
    }

    public static String optNonNullString(@NonNull JSONObject jsonObject, @NonNull String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7092")) {
            return (String) ipChange.ipc$dispatch("7092", new Object[]{jsonObject, key});
        }
        // optString gives an empty string for a missing key but the text "null" for a JSON null.
        // Both come back empty here, and so does a real string such as "NULL".
        String result = jsonObject.optString(key);
        return "null".equalsIgnoreCase(result) ? "" : result;
    }

    public static Failure toFailure(@NonNull Response response) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7157")) {
            return (Failure) ipChange.ipc$dispatch("7157", new Object[]{response});
        }
        // Carries over the code, message and data of a Response and copies its header fields, so a
        // server reply can be reported as a Failure without losing them.
        Failure result = new Failure(response.getCode(), response.getMessage(), response.getData());
        result.setHeaderFields(response.getHeaderFields());
        return result;
    }

    public static Result parseResponse(MtopResponse mtopResponse) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7244")) {
            return (Result) ipChange.ipc$dispatch("7244", new Object[]{mtopResponse});
        }
        ResultWithHeaderField result;
        // The body is read as a JSON object with code, msg, data and gw_id. A missing code reads
        // as 0 and a missing string as empty. A body that does not parse, such as plain text,
        // becomes Failure 3010003 carrying the parser's message.
        String dataBody = mtopResponse.getDataBody();
        try {
            JSONObject jsonObject = new JSONObject(dataBody);
            result = new Response(mtopResponse.getApi(), jsonObject.optInt("code"), optNonNullString(jsonObject, "msg"), jsonObject.optString("data"), jsonObject.optString("gw_id"));
        } catch (JSONException e) {
            result = new Failure(3010003, e.getMessage());
        }
        // Header fields are copied in both branches, so a parse failure keeps them as well.
        result.setHeaderFields(mtopResponse.getHeaderFields());
        return result;
    }

    public static Result convertResult(RpcRequest rpcRequest, MtopResponse mtopResponse, RpcClientType rpcClientType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7624")) {
            return (Result) ipChange.ipc$dispatch("7624", new Object[]{rpcRequest, mtopResponse, rpcClientType});
        }
        // Mock requests always use the msg-keyed parseResponse. Other requests use the secure
        // parser only for the SECURE client type and the message parser otherwise, including when
        // the client type is null.
        return rpcRequest.isMock() ? parseResponse(mtopResponse) : RpcClientType.SECURE.equals(rpcClientType) ? parseSecureResult(mtopResponse) : parseMessageResult(mtopResponse);
    }

    public static Result parseMessageResult(MtopResponse mtopResponse) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7637")) {
            return (Result) ipChange.ipc$dispatch("7637", new Object[]{mtopResponse});
        }
        ResultWithHeaderField result;
        String dataBody = mtopResponse.getDataBody();
        try {
            JSONObject jsonObject = new JSONObject(dataBody);
            // Same as parseResponse except that the text is read from the message key. A body that
            // has only msg therefore yields an empty message here.
            result = new Response(mtopResponse.getApi(), jsonObject.optInt("code"), optNonNullString(jsonObject, "message"), jsonObject.optString("data"), jsonObject.optString("gw_id"));
        } catch (JSONException e) {
            result = new Failure(3010003, e.getMessage());
        }
        result.setHeaderFields(mtopResponse.getHeaderFields());
        return result;
    }

    public static Result convertMtopResponse(RpcRequest rpcRequest, MtopResponse mtopResponse, RpcClientType rpcClientType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7846")) {
            return (Result) ipChange.ipc$dispatch("7846", new Object[]{rpcRequest, mtopResponse, rpcClientType});
        }
        Result result;
        // A successful API call can still turn into a Failure inside convertResult if its body
        // cannot be parsed or the signed check fails.
        if (mtopResponse.isApiSuccess()) {
            result = convertResult(rpcRequest, mtopResponse, rpcClientType);
        } else {
            // When MtopErrorMapper recognizes the error, its custom message replaces retMsg and
            // the failure is flagged as a gateway SDK error. The ret code always goes through
            // getErrorCode, and the raw body and the response code, as a string, are kept as well.
            boolean isMappedError = MtopErrorMapper.isMappedError(mtopResponse);
            String errorMsg = isMappedError ? MtopErrorMapper.getCustomErrorMsg() : mtopResponse.getRetMsg();
            Failure failure = new Failure(MtopErrorMapper.getErrorCode(mtopResponse.getRetCode()), errorMsg, mtopResponse.getDataBody(), String.valueOf(mtopResponse.getResponseCode()));
            failure.setHeaderFields(mtopResponse.getHeaderFields());
            failure.isMtopSdkError(mtopResponse.isMtopSdkError());
            failure.isMtopServerError(mtopResponse.isMtopServerError());
            failure.setIsGatewaySdkError(isMappedError);
            result = failure;
        }
        return result;
    }

    public static Result parseSecureResult(MtopResponse mtopResponse) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8016")) {
            return (Result) ipChange.ipc$dispatch("8016", new Object[]{mtopResponse});
        }
        ResultWithHeaderField result;
        // The body goes through the signed-response parser together with the encryption flag from
        // the response headers, and only a successful result is parsed further.
        DecryptResult r = SignedResponseParser.parseSignedResponse(mtopResponse.getDataBody(), isResponseEncrypted(mtopResponse));
        if (r.isSuccess()) {
            try {
                String dataStr = r.getData();
                // A null payload becomes empty text, which fails to parse and ends in Failure
                // 3010003. This catch takes any Exception, not only JSONException.
                if (dataStr == null) {
                    dataStr = "";
                }
                JSONObject jsonObject = new JSONObject(dataStr);
                result = new Response(mtopResponse.getApi(), jsonObject.optInt("code"), optNonNullString(jsonObject, "msg"), jsonObject.optString("data"), jsonObject.optString("gw_id"));
            } catch (Exception e) {
                result = new Failure(3010003, e.getMessage());
            }
        } else {
            // A failed signed check gives Failure 3010001 with the SDK's retMsg, which keeps it
            // apart from the 3010003 used for bodies that do not parse.
            result = new Failure(3010001, mtopResponse.getRetMsg());
        }
        result.setHeaderFields(mtopResponse.getHeaderFields());
        return result;
    }

    public static void logFailure(MtopResponse mtopResponse) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8171")) {
            ipChange.ipc$dispatch("8171", new Object[]{mtopResponse});
            return;
        }
        // Only unsuccessful responses are logged, as a warning holding the response's full
        // toString under the network and mtop tags.
        if (!mtopResponse.isApiSuccess()) {
            RemoteLogger.warn("network", "mtop", mtopResponse.toString());
        }
    }
}
