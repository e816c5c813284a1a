/*
 * Builds WebSocket-over-TLS network modules for Paho MQTT URIs with the wss scheme.
 * createNetworkModule takes host and port from the URI and picks an SSL socket factory, either
 * from the options or from a new SslSocketFactoryBuilder. It passes that factory and the custom
 * headers to a ChannelStreamProvider, then copies the timeout and hostname settings onto it.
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

public class WssNetworkModuleFactory implements NetworkModuleFactory {
    @Override
    public void validateURI(URI uri) throws IllegalArgumentException {

    }

    @Override
    public NetworkModule createNetworkModule(URI uri, ConnectionOptions options, String reference) throws MqttException {
        String host = uri.getHost();
        int port = uri.getPort();
        if (port == -1) {
            port = WSS_PORT;
        }

        SocketFactory factory = options.getSocketFactory();
        SslSocketFactoryBuilder socketFactoryBuilder = null;
        SSLSocketFactory socketFactory;
        // With no factory in the options, one is built here and configured from the SSL client
        // properties when those are present.
        if (factory == null) {
            socketFactoryBuilder = new SslSocketFactoryBuilder();
            Properties sslClientProps = options.getSslClientProps();
            if (sslClientProps != null) {
                socketFactoryBuilder.initialize(sslClientProps, null);
            }

            socketFactory = (SSLSocketFactory) socketFactoryBuilder.createSocketFactory(null);
        } else {
            // A factory supplied in the options must be an SSLSocketFactory; any other kind fails
            // with an MqttException built from code 32105.
            if (!(factory instanceof SSLSocketFactory)) {
                throw ClassAvailability.createMqttException(32105);
            }

            socketFactory = (SSLSocketFactory) factory;
        }

        NewWebSocketNetworkModule netModule = new ChannelStreamProvider(socketFactory, uri.toString(), host, port, reference, options.getCustomWebSocketHeaders());
        netModule.setSslHandshakeTimeout(options.getConnectionTimeout());
        netModule.setSslHostnameVerifier(options.getSslHostnameVerifier());
        netModule.setHttpsHostnameVerificationEnabled(options.isHttpsHostnameVerificationEnabled());
        // Cipher suites are set only when the factory was built here; a supplied factory keeps its
        // own.
        if (socketFactoryBuilder != null) {
            String[] enabledCiphers = socketFactoryBuilder.getEnabledCipherSuites(null);
            if (enabledCiphers != null) {
                netModule.setEnabledCiphers(enabledCiphers);
            }
        }
        return netModule;
    }

    // Default port for secure WebSocket connections
    private static final int WSS_PORT = 443;

    @Override
    public Set<String> getSupportedUriSchemes() {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList("wss")));
    }
}
