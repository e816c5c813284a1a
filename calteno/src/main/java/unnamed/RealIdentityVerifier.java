/*
 * Wraps the RPVerify real-identity SDK and the account verification API in RxJava Observables
 * behind a single lazily created instance. init() must succeed before startVerify(), which
 * otherwise returns an error Observable. verifyIdentity() encrypts the ID number and bizId before
 * asking AccountVerifyApi for a verify token, and queryVerifyResult() asks for the outcome by
 * name. startVerify() runs the SDK flow and emits its result, and all three Observables subscribe
 * on RxSchedulers.getIo().
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.security.realidentity.RPConfig;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.securityauthentication.pojo.RPResultWrapper;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class RealIdentityVerifier {
    private static transient IpChange $ipChange;
    public static final String TAG = "i24";
    /**
     * Set only by init(); once it is true, later init() calls return without calling RPVerify.init
     * again.
     */
    public boolean initialized;

    private RealIdentityVerifier() {
    }

    public static RealIdentityVerifier getInstance() {
        // When AndroidInstantRuntime reports support for this method id on the $ipChange hook, the
        // call goes to that hook and its value is returned instead of running the body; the other
        // methods follow the same pattern with their own ids.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "262")) {
            return (RealIdentityVerifier) change.ipc$dispatch("262", new Object[0]);
        }
        return Holder.getInstance();
    }

    /**
     * init api before startVerify()
     */
    public boolean init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "300")) {
            return (Boolean) change.ipc$dispatch("300", new Object[]{this});
        }
        // A failed init leaves the flag false, so the next call retries RPVerify.init.
        if (!initialized) {
            initialized = RPVerify.init(AppContextHolder3.getContext());
            if (!initialized) {
                Logger4.error(TAG, "------init failure");
            }
        }
        return initialized;
    }

    public Observable<CommonCallback.Response> verifyIdentity(@NonNull String name, @NonNull String idNbr,
                                                               @NonNull String bizId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "422")) {
            return (Observable) change.ipc$dispatch("422", new Object[]{this, name, idNbr, bizId});
        }
        // encryptName holds the encrypted idNbr and encryptId holds the encrypted bizId; name
        // itself is sent unencrypted.
        String encryptName = EncryptUtils.encrypt(idNbr);
        String encryptId = EncryptUtils.encrypt(bizId);

        // An empty or null result from either encryption fails fast with an error Observable, and
        // no request is made.
        if (TextUtils.isEmpty(encryptName) || TextUtils.isEmpty(encryptId)) {
            return Observable.error(new IllegalStateException("发生未知错误,请求失败"));
        }
        return AccountVerifyApi.getInstance()
                .getVerifyToken(name, encryptName, encryptId)
                .subscribeOn(RxSchedulers.getIo());
    }

    public Observable<CommonCallback.Response> queryVerifyResult(final @NonNull String name) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "701")) {
            return (Observable) change.ipc$dispatch("701", new Object[]{this, name});
        }
        return AccountVerifyApi.getInstance()
                .queryVerifyResult(name)
                .subscribeOn(RxSchedulers.getIo());
    }

    public Observable<RPResultWrapper> startVerify(final @NonNull String bizId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "825")) {
            return (Observable) change.ipc$dispatch("825", new Object[]{this, bizId});
        }
        // The flag is read when startVerify is called, not on subscription, so calling init
        // afterwards does not help the Observable already returned.
        if (!initialized) {
            return Observable.error(new Throwable("Please call init first"));
        }

        // Nothing starts until subscription, and each subscription launches its own SDK flow.
        return Observable.create(new ObservableOnSubscribe<RPResultWrapper>() {
            private static transient IpChange $ipChange;

            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull final ObservableEmitter<RPResultWrapper>
                                          emitter)
                    throws Throwable {
                IpChange subscribeChange = $ipChange;
                if (AndroidInstantRuntime.support(subscribeChange, "210")) {
                    subscribeChange.ipc$dispatch("210", new Object[]{this, emitter});
                } else {
                    RPConfig rpConfig = new RPConfig.Builder()
                            .setSkinInAssets(true)
                            .setSkinPath("RPSkin")
                            .build();

                    RPVerify.startByNative(AppContextHolder3.getContext(), bizId, rpConfig, new RPEventListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onFinish(RPResult auditResult, String code, String msg) {
                            IpChange finishChange = $ipChange;
                            if (AndroidInstantRuntime.support(finishChange, "8")) {
                                finishChange.ipc$dispatch("8", new Object[]{this, auditResult, code, msg});
                            } else {
                                // onFinish emits one wrapper and completes. There is no onError
                                // path, so any outcome reported through onFinish arrives as a
                                // value, and the stream stays open if onFinish is never called.
                                RPResultWrapper rpResult = new RPResultWrapper(auditResult, code, msg);
                                emitter.onNext(rpResult);
                                emitter.onComplete();
                            }
                        }
                    });
                }
            }
        }).subscribeOn(RxSchedulers.getIo());

    }

    /**
     * The JVM creates INSTANCE once, when Holder is first initialized on the first getInstance()
     * call.
     */
    public static class Holder {
        public static final RealIdentityVerifier INSTANCE = new RealIdentityVerifier();

        private Holder() {
        }

        public static RealIdentityVerifier getInstance() {
            return INSTANCE;
        }

    }

}
