/*
 * Connects AesUtil to the SDK's log-encryption hook, encrypting and decrypting byte arrays with
 * the key the caller passes in.
 */
package unnamed;

import com.efs.sdk.base.processor.action.ILogEncryptAction;

public final class LogEncryptor implements ILogEncryptAction {

    @Override // com.efs.sdk.base.processor.action.ILogEncryptAction
    public final int getDeVal() {
        return 2;
    }

    @Override // com.efs.sdk.base.processor.action.ILogEncryptAction
    public final byte[] encrypt(String key, byte[] data) {
        try {
            // AesUtil takes the data first and the key second, the reverse of this method's
            // parameter order.
            return AesUtil.encrypt(data, key);
        } catch (Exception e) {
            // Any failure is logged and returned as null instead of thrown, so callers must handle
            // a null array.
            WpkLog.error("WPK.DE", "aes encrypt error", e);
            return null;
        }
    }

    @Override // com.efs.sdk.base.processor.action.ILogEncryptAction
    public final byte[] decrypt(String key, byte[] data) {
        try {
            return AesUtil.decrypt(data, key);
        } catch (Exception e) {
            WpkLog.error("WPK.DE", "aes decrypt error", e);
            return null;
        }
    }
}
