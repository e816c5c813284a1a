/*
 * Loads an RSA public key either from a string held in a SecurityGuardManager static data store
 * under a given key, or from a string passed in. Both entry points set the loading flag.
 * parsePublicKey then strips the PEM header and footer, Base64-decodes the rest as an X.509 key
 * spec and clears the flag. Failures are logged and yield null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.atomic.AtomicBoolean;

public class PublicKeyLoader {
    private static transient IpChange $ipChange;
    public Context context;
    public String storeKey;
    /**
     * True from the start of a load until parsePublicKey finishes; isLoading exposes it.
     */
    public AtomicBoolean loading;
    public PublicKeyLoader(Context context, String storeKey) {
        this.context = context;
        this.storeKey = storeKey;
        this.loading = new AtomicBoolean();
    }

    public PublicKey loadPublicKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3111")) {
            return (PublicKey) ipChange.ipc$dispatch("3111", new Object[]{this});
        }

        this.loading.set(true);
        String keyStr = this.readStoredKeyString();
        return this.loadPublicKeyFromString(keyStr);
    }

    public PublicKey loadPublicKeyFromString(String keyStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3180")) {
            return (PublicKey) ipChange.ipc$dispatch("3180", new Object[]{this, keyStr});
        }

        // Set here as well because this entry point can be called directly, without going through
        // loadPublicKey.
        this.loading.set(true);
        return this.parsePublicKey(keyStr);
    }

    public final PublicKey parsePublicKey(String keyStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3433")) {
            return (PublicKey) ipChange.ipc$dispatch("3433", new Object[]{this, keyStr});
        }

        PublicKey publicKey = null;
        // When StringUtils5.isEmpty accepts the input, parsing is skipped and null is returned,
        // though the loading flag is still cleared below.
        if (!StringUtils5.isEmpty(keyStr)) {
            String head = "-----BEGIN PUBLIC KEY-----\n";
            // Only the header followed by a newline is matched, so a header ending in a carriage
            // return or with no newline stays in the string.
            String pubKey = keyStr.replace(head, "");
            String tail = "-----END PUBLIC KEY-----";
            pubKey = pubKey.replace(tail, "");

            try {
                KeyFactory kf = KeyFactory.getInstance("RSA");
                byte[] decoded = Base64.decode(pubKey, Base64.DEFAULT);
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
                publicKey = kf.generatePublic(keySpec);
            } catch (Exception e) {
                TocSignLogger.log("PubKeyLoader", "pubKeyLoadFail:" + e.getLocalizedMessage());
            }
        }

        this.loading.set(false);
        return publicKey;
    }

    public boolean isLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3264")) {
            return (Boolean) ipChange.ipc$dispatch("3264", new Object[]{this});
        }

        return this.loading.get();
    }

    public final String readStoredKeyString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3584")) {
            return (String) ipChange.ipc$dispatch("3584", new Object[]{this});
        }

        try {
            SecurityGuardManager sgm = SecurityGuardManager.getInstance(this.context);
            if (sgm != null) {
                IStaticDataStoreComponent cp = sgm.getStaticDataStoreComp();
                if (cp != null) {
                    // Looked up with the fixed name publicKey and this loader's storeKey.
                    return cp.getExtraData("publicKey", this.storeKey);
                }
            }
        } catch (SecException e) {
            // Store errors are logged by their error code and fall through to return null, as a
            // missing manager or component does.
            TocSignLogger.log("PubKeyLoader", "getPubKeyStrFromDataStore:" + e.getErrorCode());
        }

        return null;
    }
}
