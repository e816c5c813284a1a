/*
 * Represents an MQTT PUBREL packet, type 6. It is either decoded from the bytes after the fixed
 * header or built from a publish whose message id it reuses. Its payload is only the encoded
 * message id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttPubRel extends MqttPersistableMessage {
    public MqttPubRel(byte header, byte[] info) throws IOException {
        super((byte) 6);
        ByteArrayInputStream bais = new ByteArrayInputStream(info);
        DataInputStream dis = new DataInputStream(bais);
        // Reads a big-endian unsigned 16-bit id in the range 0 to 65535; fewer than two bytes
        // throws EOFException.
        this.msgId = dis.readUnsignedShort();
        dis.close();
    }

    public MqttPubRel(MqttPublish original) {
        super((byte) 6);
        setMessageId(original.getMessageId());
    }

    @Override
    public byte[] getPayloadBytes2() throws MqttException {
        return encodeMessageId();
    }

    @Override
    public byte getHeaderFlags() {
        // PUBREL carries the fixed flag bits 0010, and the duplicate bit 8 raises them to 0x0A.
        byte info = (byte) (0 | 2);
        if (duplicate) {
            info = (byte) (info | 8);
        }
        return info;
    }

    @Override
    public String toString() {
        return super.toString() + " msgId " + this.msgId;
    }
}
