package unnamed;

import com.calteno.open.signer.utils.Keep;

@Keep
public class EncryptResult extends SignerBase {
}
