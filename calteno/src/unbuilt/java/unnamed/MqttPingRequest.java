/*
 * Fixed message with no content: both constructors pass the byte 12 to hw5, o returns an empty
 * array, i returns "Ping", k returns 0 and p returns false.
 */
package unnamed;

import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttPingRequest extends hw5 {
    public MqttPingRequest() {
        super((byte) 12);
    }

    /**
     * Ignores info and data entirely, giving the same object as the no-argument constructor.
     */
    public MqttPingRequest(byte info, byte[] data) throws IOException {
        super((byte) 12);
    }

    @Override
    public byte[] o() throws MqttException {
        return new byte[0];
    }

    @Override
    public String i() {
        return "Ping";
    }

    @Override
    public byte k() {
        return 0;
    }

    @Override
    public boolean p() {
        return false;
    }
}
