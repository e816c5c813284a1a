/*
 * Wraps the security component's static data encryption behind a process-wide singleton.
 * TocDataSecurityInitializerImpl.doInit calls init to store the context, appKey and authCode and
 * to fetch the component. Each encrypt or decrypt then checks that the initializer has finished,
 * fetches the component again if it is still null, and passes the algorithm mode, appKey, text and
 * authCode to it. Synchronous calls return an EncryptResult or KeepSigner that holds the output
 * and an error code. Callback variants run the synchronous call on a new single-thread executor
 * and hand the result over on that thread.
 */
package com.calteno.open.signer.encrypt;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.signer.init.TocDataSecurityInitializerImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EncryptResult;
import unnamed.KeepSigner;
import unnamed.TocSignLogger;

/**
 * @Description: C端数据加解密器
 */
public class TocEncryptor implements ITocEncrypt {

    /**
     * Every method first offers the call to this hook. When AndroidInstantRuntime.support accepts
     * it for the method's key, ipc$dispatch gets the receiver and arguments, and its result
     * replaces the body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    private TocEncryptor() {
    }

    /**
     * Interface fields are implicitly static final, so the single instance is built when the
     * holder is first initialized, on the first getInstance call.
     */
    public interface InstanceHolder {
        TocEncryptor instance = new TocEncryptor();
    }

    public static TocEncryptor getInstance() {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "8759")) {
            return (TocEncryptor)ipChange0.ipc$dispatch("8759", new Object[0]);
        }
        return InstanceHolder.instance;
    }

    /**
     * Set by init and read by every encrypt and decrypt call; these fields stay null until init
     * runs.
     */
    public Context context;
    public String appKey;
    public String authCode;
    /**
     * Filled lazily by getComponent and then reused by all later calls.
     */
    public IStaticDataEncryptComponent component;

    /**
     * Synchronized so that init and concurrent executor threads do not fetch the component twice;
     * the context argument is used only while the cache is empty.
     */
    public final synchronized IStaticDataEncryptComponent getComponent(Context context) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "8845")) {
            return (IStaticDataEncryptComponent)ipChange0.ipc$dispatch("8845", new Object[] { this, context });
        }
        if (component == null) {
            try {
                SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
                // A null manager or a SecException leaves component null, so the next call tries
                // again, and callers that see null skip the cipher work.
                if (securityGuardManager != null) {
                    component = securityGuardManager.getStaticDataEncryptComp();
                }
            }
            catch (SecException e) {
                TocSignLogger.log("TocEncrypt", "initEncryptFail:" + e.getErrorCode());
            }
        }
        return component;
    }

    public void init(Context context, String appKey, String authCode) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "8763")) {
            ipChange0.ipc$dispatch("8763", new Object[] { this, context, appKey, authCode });
            return;
        }
        this.context = context;
        this.appKey = appKey;
        this.authCode = authCode;
        // Fetches the component up front so the first encrypt or decrypt does not have to.
        getComponent(context);
    }

    @Override
    public EncryptResult encrypt(String plainText) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "9248")) {
            return (EncryptResult)ipChange0.ipc$dispatch("9248", new Object[] { this, plainText });
        }
        // The two-argument overload resolves a null algorithm to AES_128.
        return encrypt(null, plainText);
    }

    @Override
    public EncryptResult encrypt(TocAlgorithm algorithm, String plainText) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "9272")) {
            return (EncryptResult)ipChange0.ipc$dispatch("9272", new Object[] { this, algorithm, plainText });
        }
        // Throws IllegalStateException unless TocDataSecurityInitializerImpl has set its
        // initialized flag, which happens only after its doInit has called init here.
        TocDataSecurityInitializerImpl.getInstance().checkInitialized();
        EncryptResult result = new EncryptResult();
        IStaticDataEncryptComponent component = getComponent(context);
        // With no component, the new result is returned without setResult or setErrorCode being
        // called, so it holds only EncryptResult's initial values.
        if (component != null) {
            try {
                if (algorithm == null) {
                    algorithm = TocAlgorithm.AES_128;
                }
                // Example: encrypt(null, text) uses AES_128, whose mode 0x10 is passed along with
                // appKey, text and authCode.
                result.setResult(component.staticSafeEncrypt(algorithm.mode, appKey, plainText, authCode));
                // An error code of 0 marks success; a SecException instead stores its own code and
                // leaves the result unset.
                result.setErrorCode(0);
            }
            catch (SecException e) {
                result.setErrorCode(e.getErrorCode());
                TocSignLogger.log("TocEncrypt", "encryptFail:" + result.getErrorCode());
            }
        }
        return result;
    }

    @Override
    public void encrypt(String plainText, ITocEncryptCallback encryptCallback) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "9336")) {
            ipChange0.ipc$dispatch("9336", new Object[] { this, plainText, encryptCallback });
            return;
        }
        encrypt(null, plainText, encryptCallback);
    }

    @Override
    public void encrypt(final TocAlgorithm algorithm, final String plainText,
                        final ITocEncryptCallback encryptCallback) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "9378")) {
            ipChange0.ipc$dispatch("9378", new Object[] { this, algorithm, plainText, encryptCallback });
            return;
        }
        // Checked on the calling thread, so an uninitialized SDK throws here rather than inside
        // the task.
        TocDataSecurityInitializerImpl.getInstance().checkInitialized();
        // A new single-thread executor is made per call; shutdown right after execute lets this
        // one task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange0 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange0, "8628")) {
                    ipChange0.ipc$dispatch("8628", new Object[] { this });
                    return;
                }
                // Runs the synchronous overload on the executor thread. The callback is invoked on
                // that thread, not the caller's, and a null callback discards the result.
                EncryptResult result = encrypt(algorithm, plainText);
                if (encryptCallback != null) {
                    encryptCallback.onEncryptResult(result);
                }
            }
        });
        executor.shutdown();
    }

    @Override
    public KeepSigner decrypt(String cipherText) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "8975")) {
            return (KeepSigner)ipChange0.ipc$dispatch("8975", new Object[] { this, cipherText });
        }
        // As with encrypt, the two-argument overload turns a null algorithm into AES_128.
        return decrypt(null, cipherText);
    }

    @Override
    public KeepSigner decrypt(TocAlgorithm algorithm, String cipherText) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "9034")) {
            return (KeepSigner)ipChange0.ipc$dispatch("9034", new Object[] { this, algorithm, cipherText });
        }
        TocDataSecurityInitializerImpl.getInstance().checkInitialized();
        KeepSigner result = new KeepSigner();
        IStaticDataEncryptComponent component = getComponent(context);
        // Works like encrypt: with no component, the KeepSigner comes back untouched; a
        // SecException stores its code; success stores the decrypted output with error code 0.
        if (component != null) {
            try {
                if (algorithm == null) {
                    algorithm = TocAlgorithm.AES_128;
                }
                result.setResult(component.staticSafeDecrypt(algorithm.mode, appKey, cipherText, authCode));
                result.setErrorCode(0);
            }
            catch (SecException e) {
                result.setErrorCode(e.getErrorCode());
                TocSignLogger.log("TocEncrypt", "encryptFail:" + result.getErrorCode());
            }
        }
        return result;
    }

    @Override
    public void decrypt(String cipherText, ITocDecryptCallback decryptCallback) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "9111")) {
            ipChange0.ipc$dispatch("9111", new Object[] { this, cipherText, decryptCallback });
            return;
        }
        decrypt(null, cipherText, decryptCallback);
    }

    @Override
    public void decrypt(final TocAlgorithm algorithm, final String cipherText,
                        final ITocDecryptCallback decryptCallback) {
        IpChange ipChange0 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange0, "9135")) {
            ipChange0.ipc$dispatch("9135", new Object[] { this, algorithm, cipherText, decryptCallback });
            return;
        }
        // Same threading as the encrypt callback overload: the check runs here, decryption runs on
        // a new single-thread executor, and the result goes to a non-null callback on that thread.
        TocDataSecurityInitializerImpl.getInstance().checkInitialized();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange0 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange0, "8673")) {
                    ipChange0.ipc$dispatch("8673", new Object[] { this });
                    return;
                }
                KeepSigner result = decrypt(algorithm, cipherText);
                if (decryptCallback != null) {
                    decryptCallback.onDecryptResult(result);
                }
            }
        });
        executor.shutdown();
    }
}
