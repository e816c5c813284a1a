package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Cleans a verified chain up to a trusted root.
 */
public final class CertChainBuilder extends CertChainCleaner {
    public final TrustAnchorFinder trustAnchorFinder;

    public CertChainBuilder(TrustAnchorFinder trustAnchorFinder) {
        this.trustAnchorFinder = trustAnchorFinder;
    }

    /**
     * Starts from the first cert and appends, one per step, the cert that signed the last one: a
     * trust-anchor issuer first, else one from the rest of the chain.
     */
    @Override public List<Certificate> buildChain(
            List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        // The first cert is the starting point; an empty chain makes removeFirst throw
        // NoSuchElementException.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        chainLoop:
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to the
            // end of the chain unless it's already present. (That would happen if the first certificate in
            // the chain is itself a self-signed and trusted CA certificate.)
            X509Certificate trustedCert = trustAnchorFinder.findTrustedIssuer(toVerify);
            if (trustedCert != null) {
                // Skips the duplicate only when the result holds just the first cert and that cert
                // is itself the trust anchor.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A trusted cert that verifies against itself ends the chain; otherwise the next
                // step looks for its signer.
                if (verifySignature(trustedCert, trustedCert)) {
                    return result; // The self-signed cert is a root CA. We're done.
                }
                // Once a trusted cert is reached, a later dead end returns the partial chain
                // instead of throwing.
                foundTrustedCertificate = true;
                continue;
            }

            // Search for a certificate in the chain that signed this cert.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext();) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignature(toVerify, signingCert)) {
                    // Removing the used cert means each chain cert is appended at most once.
                    i.remove();
                    result.add(signingCert);
                    continue chainLoop;
                }
            }

            // Could not find intermediate cert, abandon look for local cert chain.
            if (foundTrustedCertificate) {
                return result;
            }
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }

        // We've reached the maximum length of a certificate chain.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /** Returns true if {@code toVerify} was signed by {@code signingCert}'s public key. */
    public final boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    /**
     * Equality depends only on trustAnchorFinder, and hashCode uses the same field so the two
     * agree.
     */
    @Override public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof CertChainBuilder
                && ((CertChainBuilder) other).trustAnchorFinder.equals(trustAnchorFinder);
    }

    @Override public int hashCode() {
        return trustAnchorFinder.hashCode();
    }
}
