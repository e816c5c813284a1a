package unnamed;

import org.json.JSONObject;

import ads.loader.AdResultListener;

/**
 * The ad configuration of this app, as the ad server answers it at init.
 */
public class AdConfigRequest {
    public JSONObject config;

    public static class AdConfigCallback implements AdResultListener {
        public final AdConfigRequest request;

        public AdConfigCallback(AdConfigRequest request) {
            this.request = request;
        }

        @Override
        public void onSuccess(String result) {
            request.config = AdUtils.parseJsonObject(result);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
        }
    }
}
