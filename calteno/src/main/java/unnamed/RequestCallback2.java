/*
 * Turns the string response of an ApiRequest into calls on that request's AdResultListener, and
 * any step is skipped when the listener is null. A success response is parsed as JSON. Code 0
 * passes the "data" string on, any other or missing code reports error 5 with the "msg" text, and
 * load or parse failures report -1001.
 */
package unnamed;

import ads.loader.AdResultListener;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestCallback2 extends StringResponseConverter {
    public final ApiRequest request;

    public RequestCallback2(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void onError(LoadResult2<String> loadResult) {
        super.onError(loadResult);
        String str = "zkw:onError:" + loadResult.getErrorMessage();
        // The listener gets -1001 with a fixed retry-later text, not the loader's error message.
        AdResultListener adResultListener = request.callback;
        if (adResultListener != null) {
            adResultListener.onError(-1001, "系统忙一小会儿，请稍后再试！");
        }
    }

    @Override
    public void onSuccess(LoadResult2<String> dataEntity) {
        String msg;
        int code;
        try {
            JSONObject jsonObject = AdUtils.parseJsonObject(dataEntity.getData());
            String paramsLine = "zkw:onSuccess:" + request.request.getParams().toString();
            String resultLine = "zkw:onSuccess:" + request.request.getUrl() + ":" + jsonObject;

            // A null parse result stops here with -1001 and an empty message, before msg or code
            // are read.
            if (jsonObject == null) {
                AdResultListener adResultListener = request.callback;
                if (adResultListener != null) {
                    adResultListener.onError(-1001, "");
                }
                return;
            }
            try {
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
                msg = "";
            }
            try {
                code = jsonObject.getInt("code");
            } catch (Exception e2) {
                // A missing or non-integer code becomes -1, so the response falls to the error 5
                // branch; for example {"msg":"x"} gives onError(5, "x").
                code = -1;
            }
            if (code == 0) {
                // If "data" is absent, getString throws JSONException and the outer catch reports
                // -1001 instead of success.
                String dataObject = jsonObject.getString("data");
                AdResultListener adResultListener = request.callback;
                if (adResultListener != null) {
                    adResultListener.onSuccess(dataObject);
                }
                return;
            }
            AdResultListener adResultListener2 = request.callback;
            if (adResultListener2 != null) {
                adResultListener2.onError(5, msg);
            }
        } catch (JSONException e3) {
            AdResultListener adResultListener3 = request.callback;
            if (adResultListener3 != null) {
                adResultListener3.onError(-1001, "数据解析错误");
            }
        }
    }
}
