/*
 * Base class for MQTT wire messages whose fixed-header flag bits are all zero and whose debug text
 * ends with the message id.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public abstract class AbstractMessage extends MqttWireMessage {
    public AbstractMessage(byte type) {
        super(type);
    }

    @Override
    public byte getMessageInfo() {
        return (byte) 0;
    }

    @Override
    public String toString() {
        return String.valueOf(super.toString()) + " msgId " + this.msgId;
    }
}
