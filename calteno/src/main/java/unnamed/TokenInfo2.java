/*
 * Maps the appKey, token, expireTime and currentTime JSON keys onto public fields for fastjson.
 * toString prints appKey, expireTime and token on separate lines and leaves out the server time.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TokenInfo2 {
    private static transient IpChange $ipChange;
    @JSONField(name = "appKey")
    public String mAppKey;
    @JSONField(name = "token")
    public String mToken;
    @JSONField(name = "expireTime")
    public long mExpireTime;
    /**
     * Bound to the JSON key currentTime, not to a key matching the field name.
     */
    @JSONField(name = "currentTime")
    public long mServerTime;

    @NonNull
    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "536")) {
            return (String) change.ipc$dispatch("536", new Object[]{this});
        }
        return "\nappKey:" + mAppKey + "\nexpireTime:"
                + mExpireTime + "\ntoken:" + mToken + "\n";
    }
}
