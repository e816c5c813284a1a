// Stand-in for the MTOP gateway SDK's request builder: sends one API request as HTTP through the call factory the app
// set (MtopSetting.setCallFactoryImpl) to http(s)://<domain>/gw/<api>/<version>/, signed with the instance's signer,
// and reads the gateway's answer {"ret":["CODE::message"],"data":{...}} into an MtopResponse (data is its data body).
package mtopsdk.mtop.intf;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.network.Call;
import mtopsdk.network.domain.Request;
import mtopsdk.network.domain.RequestBody;
import mtopsdk.network.domain.Response;
import mtopsdk.security.LocalInnerSignImpl;

import org.json.JSONArray;
import org.json.JSONObject;

public class MtopBuilder {
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool();
    private static final AtomicLong SEQ = new AtomicLong();

    private final Mtop mtop;
    private final MtopRequest request;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> query = new HashMap<>();
    private MethodEnum method = MethodEnum.GET;
    private int contentType;
    private String customDomain;
    private boolean https;
    private Object reqContext;
    private int retryTimes;
    private MtopCallback.MtopFinishListener listener;

    MtopBuilder(Mtop mtop, MtopRequest request) {
        this.mtop = mtop;
        this.request = request;
    }

    public MtopBuilder reqMethod(MethodEnum method) {
        this.method = method;
        return this;
    }

    public MtopBuilder headers(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public MtopBuilder addHttpQueryParameter(Map<String, String> params) {
        query.putAll(params);
        return this;
    }

    /** 0: the data goes as the form field data; 1: as the JSON body. */
    public MtopBuilder setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    /** A domain of this request's own; none takes the instance's domain for its environment. */
    public MtopBuilder setCustomDomain(String domain) {
        this.customDomain = domain;
        return this;
    }

    public MtopBuilder useHttps(boolean https) {
        this.https = https;
        return this;
    }

    public MtopBuilder reqContext(Object reqContext) {
        this.reqContext = reqContext;
        return this;
    }

    public MtopBuilder retryTime(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public MtopBuilder addListener(MtopCallback.MtopFinishListener listener) {
        this.listener = listener;
        return this;
    }

    /** Sends on a worker thread; the listener gets the finished answer there. */
    public ApiID asyncRequest() {
        return new ApiID(ASYNC.submit(() -> {
            MtopResponse response = syncRequest();
            if (listener != null) {
                listener.onFinished(new MtopFinishEvent(response), reqContext);
            }
        }));
    }

    public MtopResponse syncRequest() {
        String seqNo = "mtop-" + SEQ.incrementAndGet();
        MtopResponse response;
        Call.Factory factory = (Call.Factory) mtop.settings().get("callFactory");
        LocalInnerSignImpl signer = (LocalInnerSignImpl) mtop.settings().get("sign");
        if (factory == null) {
            response = failure("ANDROID_SYS_MTOP_MISS_CALL_FACTORY", "no call factory", 0, null);
        } else if (signer == null) {
            response = failure("ANDROID_SYS_INIT_MTOP_ISIGN_ERROR", "no signer", 0, null);
        } else {
            try {
                response = send(factory, toHttpRequest(signer, seqNo));
            } catch (Exception e) {
                response = failure("ANDROID_SYS_GENERATE_MTOP_SIGN_ERROR", String.valueOf(e), 0, null);
            }
        }
        response.mtopStat = new MtopResponse.MtopStatistics();
        response.mtopStat.seqNo = seqNo;
        return response;
    }

    private Request toHttpRequest(LocalInnerSignImpl signer, String seqNo) throws Exception {
        String data = request.data;
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        Request http = new Request();
        http.headers.putAll(headers);
        http.headers.put("x-appkey", signer.appKey);
        http.headers.put("x-t", t);
        http.headers.put("x-app-ver", (String) mtop.settings().get("appVersion"));
        http.headers.put("x-ttid", mtop.ttid);
        http.headers.put("x-sign", signer.sign(signer.appKey + "&" + t + "&" + request.apiName + "&" + request.version + "&" + data));
        Map<String, String> params = new HashMap<>(query);
        boolean withBody = method == MethodEnum.POST || method == MethodEnum.PATCH;
        if (!withBody && data != null && !data.isEmpty()) {
            params.put("data", data);
        }
        StringBuilder url = new StringBuilder(https ? "https://" : "http://")
                .append(customDomain != null && !customDomain.isEmpty() ? customDomain : mtop.domain())
                .append("/gw/").append(request.apiName).append('/').append(request.version).append('/');
        char separator = '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                separator = '&';
            }
        }
        http.url = url.toString();
        http.method = method.name();
        if (withBody) {
            byte[] bytes = (contentType == 0 ? "data=" + URLEncoder.encode(data, "UTF-8") : data).getBytes(StandardCharsets.UTF_8);
            String type = (contentType == 0 ? "application/x-www-form-urlencoded" : "application/json") + "; charset=utf-8";
            http.body = new RequestBody() {
                @Override
                public String contentType() {
                    return type;
                }

                @Override
                public long contentLength() {
                    return bytes.length;
                }

                @Override
                public void writeTo(OutputStream out) throws IOException {
                    out.write(bytes);
                }
            };
        }
        http.seqNo = seqNo;
        http.retryTimes = retryTimes;
        http.reqContext = reqContext;
        return http;
    }

    private MtopResponse send(Call.Factory factory, Request http) {
        Response answer;
        byte[] body;
        try {
            answer = factory.newCall(http).execute();
            body = answer.body != null ? answer.body.getBytes() : null;
        } catch (Exception e) {
            return failure("ANDROID_SYS_NETWORK_ERROR", String.valueOf(e), 0, null);
        }
        String text = body != null ? new String(body, StandardCharsets.UTF_8) : "";
        if (text.trim().isEmpty()) {
            return failure("ANDROID_SYS_JSONDATA_BLANK", "blank answer", answer.code, answer.headers);
        }
        try {
            JSONObject json = new JSONObject(text);
            JSONArray ret = json.optJSONArray("ret");
            String first = ret != null ? ret.optString(0) : "";
            int split = first.indexOf("::");
            Object data = json.opt("data");
            return new MtopResponse(request.apiName, split < 0 ? first : first.substring(0, split),
                    split < 0 ? "" : first.substring(split + 2), answer.code,
                    data != null ? data.toString().getBytes(StandardCharsets.UTF_8) : null, answer.headers);
        } catch (Exception e) {
            return failure("ANDROID_SYS_JSONDATA_PARSE_ERROR", String.valueOf(e), answer.code, answer.headers);
        }
    }

    private MtopResponse failure(String retCode, String retMsg, int httpCode, Map<String, List<String>> headers) {
        return new MtopResponse(request.apiName, retCode, retMsg, httpCode, null, headers);
    }
}
