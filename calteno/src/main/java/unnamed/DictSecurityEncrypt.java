/*
 * Looks up the given name in the "security_kv" dictionary and decrypts the stored value with the
 * current auth code, returning the decrypted text as the key.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.security.encrypt.ISecurityEncrypt;

public class DictSecurityEncrypt implements ISecurityEncrypt{
    private static transient IpChange $ipChange;

    @Override
    public String getKey(String s) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1030")) {
            return (String) ipChange.ipc$dispatch("1030", new Object[]{this, s});
        }
        // The dictionary lookup falls back to an empty string, so a missing entry still reaches
        // decryptAes instead of failing at the lookup.
        return AesDecryptor.decryptAes(AguaEntry.getInstance().getDictValue("security_kv", s, ""), AuthCodeProvider.getAuthCode());
    }
}
