package unnamed;

import com.calteno.open.signer.utils.Keep;

/**
 * The result of a TocEncryptor encryption: the cipher text and the error code.
 */
@Keep
public class EncryptResult extends SignerBase {
}
