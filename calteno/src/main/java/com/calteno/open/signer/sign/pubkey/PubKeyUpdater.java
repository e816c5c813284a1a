/*
 * Fetches a newer public key over HTTP, decrypts it, and keeps per-day update bookkeeping in
 * SafeSharedPrefs. loadState restores the stored day, daily count and version, and isRateLimited
 * consults that count. requestUpdate counts and saves the attempt, sends the app key and current
 * version, and hands the parsed result to a callback on OkHttp's network thread. parseBody only
 * rejects versions that are not newer; recording an accepted version is left to saveVersion.
 */
package com.calteno.open.signer.sign.pubkey;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.PublicKey;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PubKeyDecryptor;
import unnamed.PubKeyUpdateResult;
import unnamed.SafeSharedPrefs;
import unnamed.StringUtils3;

public class PubKeyUpdater {

    public String appKey, appSecret;
    public Context context;
    /**
     * True while a request is in flight. It is set before the request and cleared on every
     * completion path.
     */
    public AtomicBoolean updating;
    /**
     * Requests made on the day held in updateTime; incremented before each request is sent.
     */
    public AtomicInteger updateCount;
    /**
     * Current accepted key version, compared against the server's version in parseBody.
     */
    public AtomicInteger version;
    public String updateTime;

    /**
     * Stays empty unless env is non-empty, and an empty url makes requestUpdate report an invalid
     * url.
     */
    public String url = "";

    public PubKeyUpdater(Context context, String appKey, String appSecret, String env) {
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
        updating = new AtomicBoolean();
        updateCount = new AtomicInteger();
        version = new AtomicInteger();
        if(!StringUtils3.isEmpty(env)){
            url = env;
        }
    }


    /**
     * 处理响应
     *
     */
    public final PubKeyUpdateResult parseBody(String body) {
        PubKeyUpdateResult result = new PubKeyUpdateResult();

        JSONObject resp = null;
        try {
            // A malformed body or a missing response object throws here while resp is still null,
            // so the catch reports only the parser message.
            resp = new JSONObject(body).getJSONObject("response");
            result.setStatus(resp.optInt("code"));

            if (result.isSuccess() && resp.has("data")) {
                JSONObject data = resp.getJSONObject("data");
                int newVersion = data.getInt("version"); // 新版本号
                // Example: with a stored version of 3, a server version of 3 or lower marks a
                // cache hit and returns no key, while a server version of 4 goes on to decryption.
                if (version.get() >= newVersion) { // 版本号没有变化，跳过后续操作
                    result.setHitCache(true);
                    return result;
                }
                String pubKey = data.getString("publicKey");
                if (!StringUtils3.isEmpty(pubKey)) {
                    byte[] key = pubKey.getBytes();
                    PubKeyDecryptor.DecryptResult decryptResult = PubKeyDecryptor.decryptPubKey(context, key, appKey, appSecret);
                    if (decryptResult.isSuccess()) {
                        String newPublicKey = decryptResult.getKey();
                        result.setPubKey(newPublicKey);
                        // On success the new version travels in the errorCode field; the version
                        // field itself is not changed here.
                        result.setErrorCode(newVersion); // 返回新的 version
                    } else { // decrypt fail

                        // Status takes the decryptor's result code, so the caller can see why
                        // decryption failed.
                        result.setStatus(decryptResult.getResultCode());

                        String msg = StringUtils3.join("the new pubKey decrypt fail", formatError(resp));
                        result.setMessage(msg);
                    }
                } else { // key is invalidate


                    result.setStatus(-1);
                    String msg = StringUtils3.join("the new pubKey is invalidate", formatError(resp));
                    result.setMessage(msg);
                }
            } else {//fail
                String msg = formatError(resp);
                result.setMessage(msg);
            }
        } catch (JSONException e) {
            // Status -1 marks a parse failure. If resp was already read, for example when the
            // version field is missing, its gateway details are joined before the parser message.
            result.setStatus(-1);
            if (resp == null) {
                result.setMessage(e.getMessage());
            } else {
                String msg = formatError(resp);
                msg = StringUtils3.join(msg, e.getMessage());
                result.setMessage(msg);
            }
        }
        return result;
    }

    /**
     * 格式化错误信息
     */
    public final String formatError(@NonNull JSONObject resp) {
        // optString yields an empty string for absent keys, so missing gateway fields do not
        // throw.
        String msg = resp.optString("msg");
        String gwCode = resp.optString("gw_code");
        String gwMsg = resp.optString("gw_msg");
        String gwId = resp.optString("gw_id");
        msg = StringUtils3.join(msg, gwCode, gwMsg, gwId);


        return msg;
    }

    /**
     * 从上次中恢复状态
     */
    public void loadState() {
        // Both dates come from the same formatter, so a string comparison tells whether the stored
        // day is today.
        String today = StringUtils3.formatDate(System.currentTimeMillis());
        updateTime = SafeSharedPrefs.getString(context, "pubkey_update_time");
        if (StringUtils3.isEmpty(updateTime)) {
            updateTime = today;
        }
        // A count stored on an earlier day is ignored, leaving the in-memory count as it was,
        // which is zero after construction.
        if (StringUtils3.isEqual(updateTime, today)) {

            int intVal = SafeSharedPrefs.getInt(context, "pubkey_update_count");
            updateCount.set(intVal);
        }
        // The version defaults to 1 when none is stored.
        version.set(loadVersion());
    }

    /**
     * 保存最新的 v
     */
    public void saveVersion(int v) {
        // Updates memory and storage together, so later requests and parseBody comparisons use the
        // new version.
        version.set(v);
        SafeSharedPrefs.putInt2(context, "pubkey_version", v);
    }

    /**
     * 请求更新公钥
     *
     */
    public void requestUpdate(final PubKeyCallback callback) {
        //status in progress
        updating.set(true);
        //save update status
        saveUpdateState();
        // The attempt has already been counted and saved, so even an invalid url uses up part of
        // the daily allowance. This method does not check isRateLimited or isUpdating itself.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            PubKeyUpdateResult result = new PubKeyUpdateResult();
            result.setMessage("invalid url: " + url);
            updating.set(false);
            callback.onResult(result);
            return;
        }

        // AtomicInteger's string form is its current value, so the current version is what gets
        // sent.
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder()
                .addQueryParameter("app_key", appKey)
                .addQueryParameter("version", String.valueOf(version));
        Request request = new Request.Builder().url(urlBuilder.build()).build();

        //new call
        Call call = new OkHttpClient().newCall(request);
        //enqueue

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                PubKeyUpdateResult result;
                try {
                    if (response.isSuccessful()) {
                        // The body is read once, and the finally block closes it after both a
                        // successful read and a read failure.
                        String rs = response.body().string();
                        result = parseBody(rs);
                    } else {
                        // Non-2xx responses carry the HTTP status code and message instead of a
                        // parsed body.
                        result = new PubKeyUpdateResult();
                        result.setStatus(response.code());
                        result.setMessage(response.message());
                    }
                } catch (IOException e) {
                    result = new PubKeyUpdateResult();
                    result.setMessage(e.getLocalizedMessage());
                } finally {
                    response.body().close();
                }
                // The flag is cleared before the callback runs, so the callback can start another
                // update.
                updating.set(false);
                callback.onResult(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure gives a result with only the message set.
                PubKeyUpdateResult result = new PubKeyUpdateResult();
                result.setMessage(e.getLocalizedMessage());
                updating.set(false);
                callback.onResult(result);
            }
        });


    }

    /**
     * 是否更新中
     *
     */
    public boolean isUpdating() {
        return updating.get();
    }

    /**
     * 限制更新
     *
     */
    public boolean isRateLimited() {
        // On a new day the in-memory count resets to zero; the stored count is rewritten at the
        // next saveUpdateState. Example: after three requests today the count is 3, which is more
        // than 2, so this returns true.
        String today = StringUtils3.formatDate(System.currentTimeMillis());
        if (!StringUtils3.isEqual(today, updateTime)) {
            updateTime = today;
            updateCount.set(0);
        }
        return updateCount.get() > 2;
    }


    /**
     * 保存当前的更新情况
     */
    public final void saveUpdateState() {
        // Saves the day together with the incremented count, which includes the attempt about to
        // be made.
        SafeSharedPrefs.putString2(context, "pubkey_update_time", updateTime);
        SafeSharedPrefs.putInt2(context, "pubkey_update_count", updateCount.incrementAndGet());
    }

    /**
     * 获取当前最新的的version
     *
     */
    public final int loadVersion() {

        return SafeSharedPrefs.getIntOrDefault(context, "pubkey_version", 1);

    }

    /**
     * Reason passed with an update request. TocSignChecker passes SING_CHECK_FAILED after a failed
     * verification.
     */
    public enum FailureType {
        SING_CHECK_FAILED,
        UPDATE_FAILED
    }

}
