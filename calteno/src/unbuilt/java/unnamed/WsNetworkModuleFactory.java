/*
 * Supplies Paho with a network module for plain ws URIs. It builds a SocketStreamProvider from the
 * URI's host, port and text, plus the factory and values taken from the connect options.
 */
package unnamed;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.NetworkModule;
import org.eclipse.paho.client.mqttv3.spi.NetworkModuleFactory;

public class WsNetworkModuleFactory implements NetworkModuleFactory {

   @Override
   public NetworkModule createNetworkModule(final URI pUri, final hu5 pMqttConnectOptions, final String pClientId) throws MqttException {
      final String host = pUri.getHost();
      int port = pUri.getPort();
      // A URI without a port reports -1, so port 80 is used.
      if(port == -1) port = 80;
      SocketFactory factory = pMqttConnectOptions.l();
      // Without a factory in the options the default one is used. An SSLSocketFactory is refused
      // with the exception from ClassAvailability.a(32105).
      if (factory == null) {
         factory = SocketFactory.getDefault();
      } else if (factory instanceof SSLSocketFactory) {
         throw ClassAvailability.a(32105);
      }
      final String url = pUri.toString();
      SocketStreamProvider netModule = new SocketStreamProvider(factory, url, host, port, pClientId, pMqttConnectOptions.b());
      netModule.a(pMqttConnectOptions.a());
      return netModule;
   }

   @Override
   public void validateURI(final URI pUri) throws IllegalArgumentException {
      // no validation
   }

   @Override
   public Set<String> getSupportedUriSchemes() {

      // Only the ws scheme is listed, and the returned set cannot be modified.
      HashSet<String> schemes = new HashSet<String>(Arrays.asList(
         new String[] { "ws"}
      ));
      return Collections.unmodifiableSet(schemes);
   }
}
