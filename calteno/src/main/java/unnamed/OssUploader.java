/*
 * Uploads local files to OSS and returns a presigned public URL. uploadLocalFile checks that the
 * file exists, fetchStsToken gets temporary credentials over RPC on a new thread, and
 * uploadWithFreshToken chains the two so each upload uses a freshly fetched token. uploadFile
 * hashes the file, derives an object key from the MD5, builds a client from the token, and emits
 * either the URL or the failure. A single instance lives in a holder class and is reached through
 * getInstance.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.calteno.open.account.impl.StsToken;
import com.calteno.open.oss.Callback;
import com.calteno.open.oss.OssClient;
import com.calteno.open.oss.OssRequest;
import com.calteno.open.oss.OssResponse;
import com.calteno.open.oss.Persistence;
import com.calteno.open.oss.Task;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;

/**
 * OSS文件上传器
 */
public class OssUploader {
    public static final String TAG = "ik0";

    /**
     * Keys take the form img/ab/cd/<md5><suffix>, where the first two pairs of hash characters
     * become two directory levels. For /x/photo.jpg with md5 abcd12..., the key is
     * img/ab/cd/abcd12....jpg.
     */
    public static String buildImageObjectKey(String path, String md5) {

        // A missing file gives null, and uploadFile passes that null on as the object key.
        if (!new File(path).exists()) {
            return null;
        }

        int dot = path.lastIndexOf('.');
        // The extension is taken only when the last dot comes after the last separator. So
        // /a.b/file gets an empty suffix instead of .b/file.
        String suffix = dot > path.lastIndexOf(File.separatorChar) ? path.substring(dot) : "";
        // Without an MD5, the whole local path is appended after img/ and the suffix is not used.
        if (TextUtils.isEmpty(md5))
            return "img/" + path;

        // md5 must have at least four characters, or substring throws
        // StringIndexOutOfBoundsException.
        String objectKey = "img/" + md5.substring(0, 2)
                + "/" + md5.substring(2, 4)
                + "/" + md5 + suffix;
        Logger4.info(TAG, "fileName = " + path + ",md5 = " + md5 + ",objectKey = " + objectKey);
        return objectKey;
    }

    /**
     * Holder idiom: INSTANCE is created when Holder is first used, which is through getInstance.
     */
    public static class Holder {
        public static OssUploader INSTANCE = new OssUploader();

        private Holder() {
        }

        public static OssUploader get() {
            return INSTANCE;
        }
    }

    public static OssUploader getInstance() {
        return Holder.get();
    }

    /**
     * A cold Observable, so hashing, client creation and the upload all start again on each
     * subscription. It emits one URL and then completes, or it emits a single error.
     */
    public final Observable<String> uploadFile(final StsToken stsToken, final OssRequest request) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull final ObservableEmitter<String> emitter) throws Throwable {
                // The request's url is treated here as a local file path, both for hashing and for
                // building the key.
                final String md5 = Md5Util.md5File(new File(request.url()));
                final String objectKey = buildObjectKey(request.url(), md5);
                // The upload uses a rebuilt request that carries the derived key and the token's
                // bucket.
                OssRequest build = request.newBuilder().objectKey(objectKey).bucketName(stsToken.bucketName).build();

                // Each upload builds a new client from the token's endpoint and STS credentials,
                // with Persistence.NONE.
                final OssClient ossClient = new OssClient.Builder(AppContextHolder3.getContext())
                        .endpoint(stsToken.endpoint)
                        .ossTokenProvider(new OSSStsTokenCredentialProvider(stsToken.ak, stsToken.sk, stsToken.token))
                        .persistence(Persistence.NONE)
                        .build();
                ossClient.newTask(build)
                        .enqueue(new Callback() {
                            @Override
                            public void onStartRunning(@NonNull Task task) {
                            }

                            @Override
                            public void onFailure(@NonNull Task task, @NonNull Throwable t) {
                                Logger4.error(TAG, "doUploadAction...", t);
                                emitter.onError(t);
                            }

                            @Override
                            public void onSuccess(@NonNull Task task, @NonNull OssResponse ossResponse) {

                                // The URL is presigned from the request returned in the response,
                                // so it uses the key and bucket that were actually uploaded.
                                String url = ossClient.presignPublicObjectURL(ossResponse.ossRequest());
                                Logger4.info(TAG, "doUploadAction...url = " + url);
                                emitter.onNext(url);
                                emitter.onComplete();
                            }

                            @Override
                            public void onProgress(@NonNull Task task, float progress) {
                            }
                        });
            }
        });
    }

    public static String buildObjectKey(String path, String md5) {
        return buildImageObjectKey(path, md5);
    }

    public static Observable<String> uploadWithStsToken(OssUploader uploader, StsToken stsToken, OssRequest request) {
        return uploader.uploadFile(stsToken, request);
    }

    /**
     * Calls emas.account.getStsToken, version 2.0, as a URL-encoded GET, then parses the response
     * data JSON into a StsToken.
     */
    public final Observable<StsToken> fetchStsToken() {
        RpcRequest request = RpcRequest.newBuilder()
                .setVersion("2.0")
                .setApiName("emas.account.getStsToken")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .build();
        // subscribeOn puts the subscription, and with it the RPC call, on a new-thread scheduler.
        return new RpcObservable(request)
                .map(new Function<CommonCallback.Response, StsToken>() {
                    @Override
                    public StsToken apply(CommonCallback.Response response) throws Throwable {
                        return JsonUtils.fromJson(response.getData(), StsToken.class);
                    }
                })
                .subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * flatMap starts the upload only after the token arrives, so a failed token fetch ends the
     * stream without any upload.
     */
    public Observable<String> uploadWithFreshToken(final OssRequest request) {
        return fetchStsToken()
                .flatMap(new Function<StsToken, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(StsToken stsToken) throws Throwable {
                        Logger4.info(TAG, "getStsTokenObservable..." + stsToken);
                        return uploadWithStsToken(OssUploader.this, stsToken, request);
                    }
                });
    }

    /**
     * 上传本地文件
     */
    public Observable<String> uploadLocalFile(String path) {
        // Checking up front makes a missing file fail as an Observable error before any token is
        // fetched.
        if (!FileUtils6.exists(path))
            return Observable.error(new Exception(String.format("%s not exist...", path)));
        return uploadWithFreshToken(new OssRequest.Builder()
                .upload(path)
                .build());
    }

    private OssUploader() {
    }
}
