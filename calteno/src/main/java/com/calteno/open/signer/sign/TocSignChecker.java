/*
 * Verifies SHA256withRSA signatures against the public key held by a PublicKeyManager session, and
 * produces signatures through the Security Guard secure signature component. init must run before
 * the other methods, because it sets the context, keys and session that they read. The synchronous
 * check does the real work, and the asynchronous overload runs that same check on a pooled thread.
 * A failed verification asks the session to update its key, so a key that changed on the server
 * can be picked up for later checks.
 */
package com.calteno.open.signer.sign;

import android.content.Context;
import android.util.Base64;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.calteno.open.signer.init.TocDataSecurityInitializerImpl;
import com.calteno.open.signer.sign.pubkey.PubKeyUpdater;

import java.security.Signature;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DecryptResult;
import unnamed.PublicKeyManager;
import unnamed.SignResult;
import unnamed.StringUtils3;
import unnamed.TocSignLogger;

public class TocSignChecker implements ITocSignCheck {
    public String signerKey;
    public String appKey;
    public Context context;
    public PublicKeyManager session;
    /**
     * Cached pool: threads are created on demand and reused, so concurrent asynchronous checks do
     * not wait behind one another.
     */
    private final ExecutorService checkExecutor = Executors.newCachedThreadPool();

    private TocSignChecker() {
    }

    public static TocSignChecker getInstance() {

        return InstanceHolder.instance;
    }

    /**
     * Interface fields are implicitly static final, so the single instance is built when the
     * holder is first used, under the JVM's thread-safe class initialization.
     */
    public interface InstanceHolder {
        TocSignChecker instance = new TocSignChecker();
    }

    /**
     * Each call replaces the session with a new PublicKeyManager and refreshes it, dropping any
     * earlier session.
     */
    public void init(Context context, String appKey, String signerKey, String appSecret, boolean debug) {
        this.context = context;
        this.appKey = appKey;
        this.signerKey = signerKey;
        session = new PublicKeyManager(context, appKey, signerKey, appSecret, debug);
        session.refresh();
    }

    @Override
    public void check(final String data, final String sign, final ITocSignCheckCallback callback) {
        TocDataSecurityInitializerImpl.getInstance().checkInitialized();
        // The callback runs on the pool thread, not the caller's thread; with a null callback the
        // result is simply discarded.
        checkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 耗时操作在这里
                DecryptResult result = check(data, sign);
                if (callback != null) {
                    callback.onCheckResult(result);
                }
            }
        });
    }


    @Override
    public DecryptResult check(String data, String sign) {
        TocDataSecurityInitializerImpl.getInstance().checkInitialized();

        boolean signOk = false;
        // Both empty counts as valid. Exactly one empty leaves signOk false and does not request a
        // key update.
        if (StringUtils3.isEmpty(data) && StringUtils3.isEmpty(sign)) {
            // signOk，跳过验签
            signOk = true;
        } else if (!StringUtils3.isEmpty(data) && !StringUtils3.isEmpty(sign)) {
            try {
                byte[] signBt = Base64.decode(sign, Base64.DEFAULT);
                // Uses the platform default charset, so the signer must have signed the same byte
                // encoding.
                byte[] dataBt = data.getBytes();
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initVerify(session.getPublicKey());
                signature.update(dataBt);
                signOk = signature.verify(signBt);
            } catch (Exception e) {
                TocSignLogger.log("TocSignCheck", "signCheckFail:" + e.getLocalizedMessage());
            }

            if (!signOk) {
                // sign 验签失败 立刻触发一次更新
                session.requestUpdate(PubKeyUpdater.FailureType.SING_CHECK_FAILED);
            }
        }
        // The input data is returned unchanged alongside the outcome, whether or not it verified.
        return new DecryptResult(signOk, data);
    }

    @Override
    public SignResult whiteBoxSign(String json) {
        TocDataSecurityInitializerImpl.getInstance().checkInitialized();

        // If the manager or the component is null, this default result is returned with no code or
        // data set.
        SignResult result = new SignResult();
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            if (securityGuardManager != null) {
                ISecureSignatureComponent signatureComp = securityGuardManager.getSecureSignatureComp();
                if (signatureComp != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("INPUT", json);
                    map.put("ATLAS", "c");

                    // This local shadows the context field for the rest of the block; the manager
                    // lookup above used the field.
                    SecurityGuardParamContext context = new SecurityGuardParamContext();
                    context.appKey = appKey;
                    context.paramMap = map;
                    context.requestType = 7;

                    // Signs under appKey with signerKey. A SecException jumps to the catch, where
                    // its error code becomes the result code.
                    String sign = signatureComp.signRequest(context, signerKey);
                    result.setData(sign);
                    result.setCode(0);
                }
            }
        } catch (SecException e) {
            result.setCode(e.getErrorCode());
            TocSignLogger.log("TocSignCheck", "whiteBoxSign:" + result.getMessage());
        }
        return result;
    }

}
