/*
 * Fetches and caches decrypted HLS keys through an RPC call, and also builds the HTTP referer and
 * asks the server which media URLs are authorized. requestHlsKey and getHlsKey both lead to
 * scheduleHlsKey, which starts a delayed request and records it in pendingRequests under the full
 * key string. When the delay ends, the request is marked as requesting. A successful result is
 * stored in decryptedKeys, and getHlsKey hands it out once. Either outcome removes the pending
 * entry, so a later call can schedule again.
 */
package com.calteno.open.media.security;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.media.IMediaSecurity;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import unnamed.JsonUtils;
import unnamed.AuthConfig;
import unnamed.ResourceRef;
import unnamed.KmsResourceConfig;
import unnamed.CollectionUtils3;
import unnamed.KeyBean;
import unnamed.Logger4;
import unnamed.AppVersionUtil;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.RxSchedulers;
import unnamed.RpcObservable;

@AutoService({IMediaSecurity.class})
public class MediaSecurityService implements IMediaSecurity
{
    public static final String TAG = "MediaSecurityService";
    // Holds decrypted keys (still Base64 text) by request key until getHlsKey takes them. Each
    // entry is removed on first read.
    public final Map<String, String> decryptedKeys = new ConcurrentHashMap<>();
    // Holds one entry per key while its request is waiting or running. hasPendingRequest and
    // scheduleHlsKey use it to avoid duplicate requests.
    public final Map<String, PendingKeyRequest> pendingRequests = new ConcurrentHashMap<>();

    // Runs once the timer fires. The requesting flag is set on subscription, so from that point
    // scheduleHlsKey can no longer replace this entry.
    private ObservableSource<String> scheduleKeyRequest(
            int resType, String resUrl, String encryptedKey, String kmsRegion, String key, Long atime)
        throws Throwable
    {
        return fetchDecryptedKey(resType, resUrl, encryptedKey, kmsRegion)
                .doOnSubscribe(disposable -> markSubscribed(key, disposable));
    }

    // The key is cached before the pending entry is dropped. This way a caller that sees no
    // pending request can already find the key.
    private void onKeyDecrypted(String key, String decryptedKey) throws Throwable
    {
        decryptedKeys.put(key, decryptedKey);
        pendingRequests.remove(key);
    }

    // Dropping the entry on failure lets the next requestHlsKey or getHlsKey call retry. Without
    // this, the key would stay blocked forever.
    private void onKeyError(String key, Throwable throwable) throws Throwable
    {
        pendingRequests.remove(key);
    }

    private void markSubscribed(String key, Disposable disposable) throws Throwable
    {
        PendingKeyRequest pendingRequest = pendingRequests.get(key);
        if (pendingRequest != null)
        {
            pendingRequest.setRequesting(true);
        }
    }

    // The key string carries its encrypted key and KMS region as URL parameters. A missing ekey
    // parameter means there is nothing to decrypt, so the method returns without scheduling.
    public final void scheduleHlsKey(int resType, String resUrl, String key, int gap)
    {
        if (StringUtils5.isEmpty(key) || StringUtils5.isEmpty(resUrl))
        {
            return;
        }

        final String ekey = URLUtil.getParam(key, "ekey");
        final String kmsRegion = URLUtil.getParam(key, "kmsRegion");
        if (StringUtils5.isEmpty(ekey))
        {
            return;
        }

        // A request already running is kept; one still waiting for its delay is replaced.
        PendingKeyRequest pendingRequest = pendingRequests.get(key);
        if (pendingRequest != null)
        {
            if (pendingRequest.isRequesting())
            {
                return;
            }

            pendingRequest.dispose();
            pendingRequests.remove(key);
        }

        // The entry is stored before subscribing, so completion always finds and removes it. A
        // request with gap <= 0 counts as requesting from the start and can't be replaced.
        PendingKeyRequest pendingKeyRequest = new PendingKeyRequest(null, gap <= 0);
        pendingRequests.put(key, pendingKeyRequest);

        Disposable disposable =
                Observable.timer(gap, TimeUnit.MILLISECONDS)
                        .flatMap(atime -> scheduleKeyRequest(resType, resUrl, ekey, kmsRegion, key, atime))
                        .observeOn(RxSchedulers.getNewThread())
                        .subscribe(
                                decryptedKey -> onKeyDecrypted(key, decryptedKey),
                                throwable -> onKeyError(key, throwable));

        // The disposable is attached after subscribe returns. Until then, dispose() on this entry
        // has nothing to cancel.
        pendingKeyRequest.disposable = disposable;
    }

    // True from scheduling until the request succeeds or fails. It is true both during the delay
    // and while the RPC runs.
    public final boolean hasPendingRequest(String key)
    {
        return pendingRequests.containsKey(key);
    }

    // Sends the resource type, URL, encrypted key and region as JSON to the decrypt RPC. It maps
    // the reply to the decryptedKey field, or to "" when the reply can't be parsed.
    @NonNull
    public final Observable<String> fetchDecryptedKey(
            int resType, String resUrl, String encryptedKey, String kmsRegion)
    {
        KmsResourceConfig config = new KmsResourceConfig();
        config.resType = resType;
        config.resUrl = resUrl;
        config.encryptedKey = encryptedKey;
        config.kmsRegion = kmsRegion;

        RpcRequest request =
                RpcRequest.newBuilder()
                        .setMethod(Method.POST)
                        .setApiName("emas.live.online.decryptKey")
                        .setVersion("1.0")
                        .setContentType(ContentType.JSON)
                        .setData(JsonUtils.toJson(config))
                        .build();

        return new RpcObservable(request)
                .map(
                        response -> {
                            KeyBean keyBean = JsonUtils.fromJson(response.getData(), KeyBean.class);
                            String decryptedKey = "";
                            if (keyBean != null)
                            {
                                decryptedKey = keyBean.decryptedKey;
                            }
                            Logger4.debug(TAG, "internalRequestHlsKey: decryptedKey empty="
                                    + TextUtils.isEmpty(decryptedKey));
                            return decryptedKey;
                        })
                .subscribeOn(RxSchedulers.getNewThread());
    }

    @Override
    public void requestHlsKey(int resType, String resUrl, String key, int time)
    {
        // Logs only the hash code of the key, so the key text itself never reaches the log.
        Logger4.debug(TAG, "requestHlsKey: " + key.hashCode() + " time = " + time);
        if (StringUtils5.isEmpty(key))
        {
            return;
        }

        // Random delay of up to half the given time, converted from seconds to milliseconds
        int gap = 0;
        if (time > 0)
        {
            // With time = 10, the gap is a value in [0, 5000) ms. Spreading requests this way
            // staggers many clients asking at the same time.
            gap = (int) (Math.random() * time * 1000 * 0.5);
        }

        // Unlike getHlsKey, this call leaves any waiting request alone instead of replacing it.
        if (!hasPendingRequest(key))
        {
            scheduleHlsKey(resType, resUrl, key, gap);
        }
    }

    @Override
    @Nullable
    public byte[] getHlsKey(int resType, String resUrl, String key)
    {
        Logger4.debug(TAG, "getHlsKey: " + key.hashCode() + "，" + this.hashCode());
        // A hit removes the key, so each decrypted key is returned only once. The Base64 text is
        // decoded into raw key bytes.
        if (decryptedKeys.containsKey(key))
        {
            String decodeKey = decryptedKeys.remove(key);
            Logger4.debug(TAG, "getHlsKey found: " + key.hashCode());
            return Base64.decode(decodeKey.getBytes(), Base64.DEFAULT);
        }
        // A miss starts an immediate request (gap 0). That request replaces any delayed one and
        // can't itself be replaced. The caller gets null and must ask again later.
        scheduleHlsKey(resType, resUrl, key, 0);
        return null;
    }

    @Override
    public String getHttpReferer()
    {
        // The format meta-data value receives the app version through String.format. If either the
        // version or the format is empty, the default referer meta-data is returned instead.
        String currentVersionName = AppVersionUtil.getVersionName();
        String formatReferer =
                AppUtils.getMetaData(
                        AppContextHolder3.getContext(), "com.calteno.open.media.security.format.referer");
        if (!TextUtils.isEmpty(currentVersionName) && !TextUtils.isEmpty(formatReferer))
        {
            return String.format(formatReferer, currentVersionName);
        }
        return AppUtils.getMetaData(
                AppContextHolder3.getContext(), "com.calteno.open.media.security.default.referer");
    }

    @Override
    @NonNull
    public Observable<List<AuthConfig>> requestAuthorUrl(List<String> originUrl)
    {
        ResourceRef resourceRef = new ResourceRef();

        // The uid is filled only when an account service is registered. Otherwise it is left unset
        // in the request.
        IAccountService accountAPI = ServiceManager.instance.getService(IAccountService.class);
        if (accountAPI != null)
        {
            resourceRef.uid = String.valueOf(accountAPI.getUserId());
        }
        resourceRef.originUrls = originUrl;

        RpcRequest request =
                RpcRequest.newBuilder()
                        .setMethod(Method.POST)
                        .setApiName("emas.live.online.getAuthUrl")
                        .setVersion("1.0")
                        .setContentType(ContentType.JSON)
                        .setData(JsonUtils.toJson(resourceRef))
                        .build();

        return new RpcObservable(request)
                .map(
                        response -> filterAuthorizedUrls(originUrl, response))
                .subscribeOn(RxSchedulers.getNewThread());
    }

    // Keeps only the entries whose originUrl equals one of the requested URLs, in response order.
    // An empty or unparsable reply gives an empty list. A URL listed twice in originUrls adds a
    // matching entry twice: for example, [a, a] with a reply of [{a}] gives [{a}, {a}].
    private List<AuthConfig> filterAuthorizedUrls(List<String> originUrls, CommonCallback.Response response)
            throws Throwable
    {
        Type type = new com.google.gson.reflect.TypeToken<List<AuthConfig>>() {}.getType();
        List<AuthConfig> list = (List<AuthConfig>) JsonUtils.fromJsonByType(response.getData(), type);
        List<AuthConfig> authUrlList = new ArrayList<>();
        if (!CollectionUtils3.isCollectionEmpty(list))
        {
            for (AuthConfig d : list)
            {
                for (String ostr : originUrls)
                {
                    if (TextUtils.equals(ostr, d.originUrl))
                    {
                        authUrlList.add(d);
                    }
                }
            }
        }

        Logger4.debug(TAG, "List of authorized URLs: " + authUrlList);
        return authUrlList;
    }

    public static class PendingKeyRequest
    {
        /**
         * True once the RPC has been subscribed, or from creation when there is no delay. While
         * true, the entry can't be replaced.
         */
        @NonNull public final AtomicBoolean requesting = new AtomicBoolean(false);
        @Nullable public Disposable disposable;

        public PendingKeyRequest(@Nullable Disposable disposable, boolean requesting)
        {
            this.disposable = disposable;
            this.requesting.set(requesting);
        }

        /**
         * Cancels the timer or RPC if it is still active, then clears the reference so a second
         * call does nothing.
         */
        public void dispose()
        {
            if (disposable != null && !disposable.isDisposed())
            {
                disposable.dispose();
            }
            this.disposable = null;
        }

        public boolean isRequesting()
        {
            return requesting.get();
        }

        public void setRequesting(boolean requesting)
        {
            this.requesting.set(requesting);
        }
    }
}
