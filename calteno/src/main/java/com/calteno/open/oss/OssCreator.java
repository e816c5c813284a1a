/*
 * Builds OSS SDK clients off the caller's thread and publishes them to subscribers. observable()
 * starts a build only when none is running, guarded by the initialized flag, and forwards the
 * result into a replay subject of size one; the flag is cleared once the build emits or fails, so
 * a later call starts a fresh build. Each build reads the current builder fields and stores its
 * client in oss, which getOss returns, null before the first build finishes.
 */
package com.calteno.open.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.ReplaySubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;

public final class OssCreator {
    public OSS oss;
    /**
     * Size one keeps only the latest client for late subscribers; replaced by a new subject after
     * a failed build.
     */
    public Subject<OSS> subject = ReplaySubject.createWithSize(1);
    /**
     * True while a build is in flight: set by compareAndSet in observable() and cleared by
     * doOnNext or doOnError.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    public OssClient.Builder builder;
    public Observable<OSS> ossObservable;

    public OssCreator(OssClient.Builder clientBuilder) {
        this.builder = clientBuilder;

        ossObservable = Observable
                .create(new ObservableOnSubscribe<OSS>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<OSS> emitter) throws Throwable {
                        // Any exception thrown while building becomes onError through
                        // Observable.create; the emitter never completes, so subscribers see only
                        // values or an error.
                        oss = buildOssClient();
                        emitter.onNext(oss);
                    }
                })
                .subscribeOn(RxSchedulers.getNewThread())
                .doOnNext(new Consumer<OSS>() {
                    @Override
                    public void accept(OSS oss) throws Throwable {
                        // Clearing here means the next observable() call builds another client
                        // instead of reusing this one.
                        initialized.set(false);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        initialized.set(false);
                    }
                });
    }

    public final OSSCredentialProvider credentialProvider() {
        OSSCredentialProvider credentialProvider = builder.ossTokenProvider;
        // The token provider takes priority; otherwise the key provider is asked for a key on
        // every build.
        if (credentialProvider == null) {
            OssKeyProvider.OssKey ossKey = builder.ossKeyProvider.getOssKey();
            credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                    ossKey.accessKeyId, ossKey.accessKeySecret);
        }
        return credentialProvider;
    }

    public Observable<OSS> observable() {
        // Starts building a client unless one is already being built
        final Subject<OSS> target = subject;
        if (initialized.compareAndSet(false, true)) {
            ossObservable.subscribe(new Consumer<OSS>() {
                @Override
                public void accept(OSS oss) throws Throwable {
                    target.onNext(oss);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    // Callers of this build get the error; later builds publish through a new subject
                    subject = ReplaySubject.createWithSize(1);
                    target.onError(throwable);
                }
            });
        }
        return target;
    }

    /**
     * Reads builder fields at call time, so changes made to the builder after OssClient was built
     * affect this and later builds.
     */
    public final OSS buildOssClient() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(builder.connectionTimeout);
        conf.setSocketTimeout(builder.socketTimeout);
        conf.setMaxConcurrentRequest(builder.maxConcurrentRequest);
        conf.setMaxErrorRetry(builder.maxErrorRetry);
        OSSCredentialProvider credentialProvider = credentialProvider();
        return new OSSClient(builder.context, builder.endpoint, credentialProvider, conf);
    }

    public OSS getOss() {
        return oss;
    }
}
