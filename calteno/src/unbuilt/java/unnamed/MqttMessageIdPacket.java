/*
 * Builds an MQTT packet whose content is a 16-bit message id stored in field d, passing type code
 * 4 to the ov5 superclass. The id comes from raw bytes, from a bw5 reader or from an int, and o
 * returns f().
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttMessageIdPacket extends ov5 {
    public MqttMessageIdPacket(byte header, byte[] message) throws IOException {
        super((byte)4);
        ByteArrayInputStream bais = new ByteArrayInputStream(message);
        DataInputStream dis = new DataInputStream(bais);
        // readUnsignedShort reads the first two bytes big-endian, so bytes {0x01, 0x02} give 258;
        // fewer than two bytes throw EOFException.
        d = dis.readUnsignedShort();
        dis.close();
    }

    @Override
    public byte[] o() throws MqttException {
        return f();
    }

    public MqttMessageIdPacket(bw5 mqttDataInput) {
        super((byte)4);
        d = mqttDataInput.j();
    }

    public MqttMessageIdPacket(int messageId) {
        super((byte)4);
        d = messageId;
    }
}
