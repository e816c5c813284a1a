/*
 * Decrypts a public-key blob with the security guard's static data component and returns it
 * Base64-encoded inside a DecryptResult. decryptPubKey gets the component from
 * getStaticEncryptComponent. When that yields null, the result keeps resultCode -1 and a null key.
 * Callers should check isSuccess before reading the key.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.signer.encrypt.TocAlgorithm;

public class PubKeyDecryptor {

  // Hot-patch hook, looked up by name by the patch runtime
  private static transient IpChange $ipChange;

  public static IStaticDataEncryptComponent getStaticEncryptComponent(
      Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "4237")) {
      return (IStaticDataEncryptComponent) change.ipc$dispatch("4237",
          new Object[]{context});
    }
    // A SecException while getting the manager or component is logged with its error code and
    // swallowed, and null is returned.
    try {
      SecurityGuardManager securityGuardManager = SecurityGuardManager
          .getInstance(context);
      if (securityGuardManager != null) {
        return securityGuardManager.getStaticDataEncryptComp();
      }
    } catch (SecException e) {
      TocSignLogger.log("PubKeyUpdateHelper",
          "getPubKeyEncrypt:" + e.getErrorCode());
    }
    return null;
  }

  public static DecryptResult decryptPubKey(Context context,
      byte[] value, String pubKeyVal, String pubKeyVersion) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "4039")) {
      return (DecryptResult) change.ipc$dispatch("4039",
          new Object[]{context, value, pubKeyVal, pubKeyVersion});
    }
    DecryptResult result = new DecryptResult();
    IStaticDataEncryptComponent encrypter = getStaticEncryptComponent(context);
    if (encrypter != null) {
      try {
        // Decrypts in TocAlgorithm.AES_128 mode, passing pubKeyVal and pubKeyVersion through
        // unchanged alongside the ciphertext.
        byte[] ret = encrypter
            .staticBinarySafeDecrypt(TocAlgorithm.AES_128.mode,
                pubKeyVal, value, pubKeyVersion);
        // Base64.DEFAULT inserts line breaks, so the stored key can contain newline characters.
        result.key = Base64.encodeToString(ret, Base64.DEFAULT);
        result.resultCode = 0;
      } catch (SecException e) {
        // The exception's error code replaces -1, so getResultCode can tell a failed decrypt from
        // a missing component.
        result.resultCode = e.getErrorCode();
        TocSignLogger.log("PubKeyUpdateHelper",
            "decryptPubKey:" + e.getErrorCode());
      }
    }
    return result;
  }

  public static class DecryptResult {

    // Hot-patch hook, looked up by name by the patch runtime
    private static transient IpChange $ipChange;

    private String key;

    /**
     * -1 means no decrypt ran, 0 means success, and any other value is a SecException error code.
     */
    private int resultCode = -1;

    public boolean isSuccess() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4283")) {
        return (Boolean) change.ipc$dispatch("4283", new Object[]{this});
      }
      return resultCode == 0;
    }

    public int getResultCode() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4295")) {
        return (Integer) change.ipc$dispatch("4295", new Object[]{this});
      }
      return resultCode;
    }

    public String getKey() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4451")) {
        return (String) change.ipc$dispatch("4451", new Object[]{this});
      }
      return key;
    }
  }

}
