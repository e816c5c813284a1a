/*
 * Adds nothing to SignerBase; it only carries @Keep.
 */
package unnamed;

import com.calteno.open.signer.utils.Keep;

@Keep
public class KeepSigner extends SignerBase {}
