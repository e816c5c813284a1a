/*
 * Builds TLS network modules for MQTT connections on the "ssl" URI scheme. createNetworkModule
 * takes the host and port from the server URI and chooses the socket factory from the connection
 * options, or builds one from their SSL properties. It then configures a TlsNetworkModule with the
 * handshake timeout and hostname checking from those options. validateURI and createNetworkModule
 * both reject a URI with a non-empty path.
 */
package unnamed;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.NetworkModule;
import org.eclipse.paho.client.mqttv3.spi.NetworkModuleFactory;

public class SslNetworkModuleFactory implements NetworkModuleFactory {


    @Override
    public NetworkModule createNetworkModule(URI serverURI, ConnectionOptions options, String clientId) throws MqttException {
        String host = serverURI.getHost();
        int port = serverURI.getPort() == -1 ? 8883 : serverURI.getPort();
        String path = serverURI.getPath();
        if (path != null && !path.isEmpty()) {
            throw new IllegalArgumentException(serverURI.toString());
        }
        SocketFactory factory = options.getSocketFactory();
        SslSocketFactoryBuilder factoryHolder = null;
        // With no factory in the options, one is built here, from the SSL properties when they are
        // present. A supplied factory must be an SSLSocketFactory, or an MqttException from
        // MqttExceptionFactory is thrown.
        if (factory == null) {
            factoryHolder = new SslSocketFactoryBuilder();
            Properties sslClientProps = options.getSslProperties();
            if (sslClientProps != null) {
                factoryHolder.initialize(sslClientProps, null);
            }
            factory = factoryHolder.createSocketFactory(null);
        } else if (!(factory instanceof SSLSocketFactory)) {
            throw MqttExceptionFactory.create(32105);
        }
        TlsNetworkModule tlsNetworkModule = new TlsNetworkModule((SSLSocketFactory) factory, host, port, clientId);
        tlsNetworkModule.setHandshakeTimeout(options.getConnectionTimeout());
        tlsNetworkModule.setHostnameVerifier(options.getHostnameVerifier());
        tlsNetworkModule.setHostnameVerificationEnabled(options.isHostnameVerificationEnabled());
        // Cipher suites are set only when the factory was built here; a caller-supplied factory
        // keeps its own configuration.
        if (factoryHolder != null) {
            String[] enabledCiphers = factoryHolder.getEnabledCipherSuites(null);
            if (enabledCiphers != null) {
                tlsNetworkModule.setEnabledCiphers(enabledCiphers);
            }
        }
        return tlsNetworkModule;
    }

    @Override
    public Set<String> getSupportedUriSchemes() {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"ssl"})));
    }

    @Override
    public void validateURI(URI serverURI) throws IllegalArgumentException {
        String path = serverURI.getPath();
        if (path != null && !path.isEmpty()) {
            throw new IllegalArgumentException(serverURI.toString());
        }
    }
}
