/*
 * Adapts the ku5 base class to Paho's IMqttDeliveryToken interface. Message get and set pass
 * straight through to the inherited member a, and the string constructor is handed to super.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;

public class DeliveryToken extends ku5 implements IMqttDeliveryToken {
    public DeliveryToken() {
    }

    public void setMessage(ju5 message) {
        a.x(message);
    }

    @Override // org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
    public ju5 getMessage() throws MqttException {
        // Declares MqttException to match the interface, but the only call here is a.g().
        return a.g();
    }

    public DeliveryToken(String str) {
        super(str);
    }
}
