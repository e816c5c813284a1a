/*
 * Reads a JSON envelope, Base64-decodes its "response" field, and checks the result against the
 * "sign" field. The decoded content is decrypted only when the check succeeds and the caller asks
 * for decryption; otherwise the check result is returned unchanged.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONObject;

public class SignedResponseParser {
    private static transient IpChange $ipChange;

    public static DecryptResult parseSignedResponse(String str, boolean needEncrypt) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "767")) {
            return (DecryptResult) change.ipc$dispatch("767", new Object[]{str, needEncrypt});
        }
        JSONObject jsonObject = JsonUtils2.parseJsonObject(str);
        String response = jsonObject.optString("response");
        // Bytes become a String with the platform default charset; a missing field gives an empty
        // string to decode.
        String content = new String(Base64Codec.decode(response));
        String sign = jsonObject.optString("sign");
        DecryptResult checkResult = SecurityComponents.getSignCheck().check(content, sign);
        // On failure the check result goes back as is, so callers must test isSuccess before using
        // the data.
        if (checkResult.isSuccess() && needEncrypt) {
            return new DecryptResult(true, EncryptUtils.decrypt(checkResult.getData()));
        }
        return checkResult;
    }
}
