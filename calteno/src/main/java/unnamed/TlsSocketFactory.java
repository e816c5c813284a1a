/*
 * An SSLSocketFactory that wraps a delegate and narrows the protocols on each socket the delegate
 * creates. Every createSocket overload forwards to the matching delegate overload and passes the
 * result through enableTls. Cipher suite queries go straight to the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * This array is shared by every socket, so changing its contents changes the protocols set on
     * each later socket.
     */
    public static final String[] ENABLED_PROTOCOLS = new String[]{"TLSv1.1", "TLSv1.2"};
    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Socket createSocket(String str, int i) throws IOException {
        return enableTls(this.delegate.createSocket(str, i));
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress,
                                     int i2) throws IOException {
        return enableTls(this.delegate.createSocket(str, i, inetAddress, i2));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableTls(this.delegate.createSocket(inetAddress, i));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2,
                                     int i2) throws IOException {
        return enableTls(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }

    /**
     * This overload layers a socket over an existing one; the autoClose flag is passed through
     * unchanged.
     */
    @Override
    public final Socket createSocket(Socket socket, String str, int i,
                                     boolean z) throws IOException {
        return enableTls(this.delegate.createSocket(socket, str, i, z));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Only SSLSocket instances are changed; any other socket is returned as is, and
     * setEnabledProtocols may throw if the delegate supports neither listed version.
     */
    public static Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(ENABLED_PROTOCOLS);
        }
        return socket;
    }
}
