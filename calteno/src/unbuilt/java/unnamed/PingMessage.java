/*
 * A message with the fixed type value 13, an empty payload and no acknowledgement. The constructor
 * does not use its header or payload arguments.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttException;

public class PingMessage extends AbstractMessage {
    public PingMessage(byte header, byte[] payload) {
        super((byte) 13);

    }

    @Override
    public byte[] getPayload() throws MqttException {
        // Returns a new zero-length array on each call.
        return new byte[0];
    }

    @Override
    public String getTypeName() {
        return "Ping";
    }

    @Override
    public boolean needsAck() {
        return false;
    }
}
