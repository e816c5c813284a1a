// Stand-in for the MTOP gateway SDK's local signer: holds the app key and secret the app configures.
package mtopsdk.security;

public class LocalInnerSignImpl {
    public final String appKey;
    public final String appSecret;

    public LocalInnerSignImpl(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
