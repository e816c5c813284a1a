/*
 * Runs one identity check as a single Rx chain: initialise the verifier SDK, request a
 * verification for the given name and ID number, start the SDK flow with the token from that
 * reply, then query the server for the outcome unless the user cancelled. A request id created
 * once per call links the verifyIdentity request to the later queryVerifyResult. Any step that
 * errors or throws ends the chain with onError and skips the steps after it. Nothing runs until
 * the Observable is subscribed, and the chain is then subscribed on a new thread.
 */
package com.calteno.open.securityauthentication.service;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.securityauthentication.pojo.RPResultWrapper;
import com.calteno.open.securityauthentication.pojo.RPVerifyResultResponse;
import com.calteno.open.service.module.services.verify.ISecurityAuthService;
import com.calteno.open.service.module.services.verify.RPVerifyResult;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.UUID;

import unnamed.JsonUtils;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RealIdentityVerifier;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;

@AutoService(ISecurityAuthService.class)
public class SecurityAuthServiceImpl implements ISecurityAuthService {

    @Override
    public Observable<RPVerifyResult> startRPVerify(@NonNull final String idCardName, @NonNull final String idCardNumber) {
        // Created outside create(), so every subscription to the returned Observable reuses the
        // same request id.
        final String requestId = UUID.randomUUID().toString();
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Boolean> emitter) throws Throwable {
                        // If initialisation fails, the chain ends here with an error and none of
                        // the later calls are made.
                        if (!RealIdentityVerifier.getInstance().init()) {
                            emitter.onError(new Throwable("Init sdk error"));
                        } else {
                            // The emitted value only triggers the next step, which ignores it.
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<CommonCallback.Response>>() {
                    @Override
                    public ObservableSource<CommonCallback.Response> apply(Boolean b) throws Throwable {
                        return RealIdentityVerifier.getInstance().verifyIdentity(requestId, idCardName, idCardNumber);
                    }
                })
                .flatMap(new Function<CommonCallback.Response, ObservableSource<RPResultWrapper>>() {
                    @Override
                    public ObservableSource<RPResultWrapper> apply(CommonCallback.Response response) throws Throwable {
                        // The token is read as the "token" entry of the response data parsed into
                        // a map.
                        String token = (String) JsonUtils.toMap(response.getData()).get("token");
                        if (StringUtils5.isEmpty(token)) {
                            // Throwing inside the mapping function makes Rx deliver this to the
                            // subscriber as onError.
                            throw new Throwable("Token is empty");
                        }
                        return RealIdentityVerifier.getInstance().startVerify(token);
                    }
                })
                .flatMap(new Function<RPResultWrapper, ObservableSource<RPVerifyResult>>() {
                    @Override
                    public ObservableSource<RPVerifyResult> apply(final RPResultWrapper rpResultWrapper) throws Throwable {
                        // A cancel returns code -1 straight from the SDK values, without a server
                        // query.
                        if (rpResultWrapper.isCancel()) {
                            return Observable.just(RPResultWrapper.convertToRPVerifyResult(rpResultWrapper));
                        }
                        // Otherwise the server result decides pass or fail, so an SDK pass is
                        // still reported as failed if the server status is not AUDIT_PASS; the SDK
                        // code and message only fill fields the server left empty.
                        return RealIdentityVerifier.getInstance().queryVerifyResult(requestId)
                                .map(new Function<CommonCallback.Response, RPVerifyResult>() {
                                    @Override
                                    public RPVerifyResult apply(CommonCallback.Response t) throws Throwable {
                                        // If the server data does not parse into a response, the
                                        // converter returns a bare result, and its empty
                                        // originalCode and originalMessage are filled from the SDK
                                        // values below.
                                        RPVerifyResult rpVerifyResult = RPVerifyResultResponse.convertToRPVerifyResult(JsonUtils.fromJson(t.getData(), RPVerifyResultResponse.class));
                                        // Fall back to the SDK's own code and message when the server gives none
                                        if (StringUtils5.isEmpty(rpVerifyResult.originalCode)) {
                                            rpVerifyResult.originalCode = rpResultWrapper.code;
                                        }
                                        if (StringUtils5.isEmpty(rpVerifyResult.originalMessage)) {
                                            rpVerifyResult.originalMessage = rpResultWrapper.msg;
                                        }
                                        return rpVerifyResult;
                                    }
                                });
                    }
                })
                .subscribeOn(RxSchedulers.getNewThread());
    }

}
