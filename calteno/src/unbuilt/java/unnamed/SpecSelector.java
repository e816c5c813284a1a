/*
 * Each call to selectSpec resumes the scan at nextIndex, so repeated calls on one selector walk
 * the list, returning a later compatible spec each time and throwing once none is left. After
 * picking a spec it records whether another compatible one follows and narrows the socket's
 * enabled protocols and cipher suites to the spec's. The isFallback flag, set by the caller, adds
 * the fallback signalling suite when the socket supports it.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Selects a [ConnectionSpec] from a list given by the caller and configures an SSL socket with the cipher suites and
 * TLS versions that both the spec and the socket support.
 */
public final class SpecSelector {
  public final List<ConnectionSpec> connectionSpecs;
  /**
   * Index where the next scan starts; one past the spec returned last.
   */
  public int nextIndex;
  public boolean isFallback;
  /**
   * True when a compatible spec remains after the one last returned.
   */
  public boolean hasLaterCompatibleSpec;

  public SpecSelector(List<ConnectionSpec> connectionSpecs) {
    this.nextIndex = 0;
    this.connectionSpecs = connectionSpecs;
  }

  public ConnectionSpec selectSpec(SSLSocket socket) throws UnknownServiceException {
    ConnectionSpec tlsConfiguration = null;

    // With specs A, B, C and a socket compatible with A and C, the first call returns A and leaves
    // nextIndex at 1; the second returns C with nextIndex 3, and a third throws.
    for (int i = nextIndex, size = connectionSpecs.size(); i < size; i++) {
      ConnectionSpec connectionSpec = connectionSpecs.get(i);
      if (connectionSpec.isCompatible(socket)) {
        tlsConfiguration = connectionSpec;
        nextIndex = i + 1;
        break;
      }
    }

    if (tlsConfiguration == null) {
      throw new UnknownServiceException(
          "Unable to find acceptable protocols. isFallback=" + isFallback + ", modes=" + connectionSpecs + ", "
                  + "supported protocols=" + Arrays.toString(socket.getEnabledProtocols()));
    }

    boolean laterCompatible = false;
    for (int i = nextIndex; i < connectionSpecs.size(); i++) {
      if (connectionSpecs.get(i).isCompatible(socket)) {
        laterCompatible = true;
        break;
      }
    }
    this.hasLaterCompatibleSpec = laterCompatible;

    // A spec without its own cipher suite or version list keeps everything the socket already has
    // enabled.
    String[] cipherSuites = tlsConfiguration.cipherSuites != null
        ? Util.intersect(CipherSuite.ORDER_BY_NAME, socket.getEnabledCipherSuites(), tlsConfiguration.cipherSuites)
        : socket.getEnabledCipherSuites();
    String[] tlsVersions = tlsConfiguration.tlsVersions != null
        ? Util.intersect(Util.NATURAL_ORDER, socket.getEnabledProtocols(), tlsConfiguration.tlsVersions)
        : socket.getEnabledProtocols();

    String[] supportedCipherSuites = socket.getSupportedCipherSuites();
    int fallbackScsvIndex = Util.indexOf(CipherSuite.ORDER_BY_NAME, supportedCipherSuites, "TLS_FALLBACK_SCSV");
    if (isFallback && fallbackScsvIndex != -1) {
      // Append the fallback signalling cipher suite to the enabled ones.
      String fallbackScsv = supportedCipherSuites[fallbackScsvIndex];
      String[] withFallback = new String[cipherSuites.length + 1];
      System.arraycopy(cipherSuites, 0, withFallback, 0, cipherSuites.length);
      withFallback[withFallback.length - 1] = fallbackScsv;
      cipherSuites = withFallback;
    }

    ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(tlsConfiguration)
        .cipherSuites(cipherSuites)
        .tlsVersions(tlsVersions);
    String[] specCipherSuites = specBuilder.cipherSuites;
    String[] specTlsVersions = specBuilder.tlsVersions;
    // A null array read back from the builder leaves the socket's current setting in place.
    if (specTlsVersions != null) {
      socket.setEnabledProtocols(specTlsVersions);
    }
    if (specCipherSuites != null) {
      socket.setEnabledCipherSuites(specCipherSuites);
    }
    return tlsConfiguration;
  }
}
