/*
 * Builds an acknowledgment message from its variable header. It passes 11 to the superclass and
 * reads the message id as an unsigned big-endian 16-bit value, so bytes 0x01 0x02 give 258. The
 * message has no payload.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * MQTT unsubscription acknowledgment
 */
public class MqttUnsubAck extends AbstractMessage{

    /**
     * 构造方法
     *
     * @param header MQTT报文固定报文头
     */
    public MqttUnsubAck(byte header, byte[] variableHeader) throws IOException {
        super((byte) 11);
        ByteArrayInputStream bais = new ByteArrayInputStream(variableHeader);
        DataInputStream dis = new DataInputStream(bais);
        // Fewer than two bytes make readUnsignedShort throw EOFException, which leaves the
        // constructor as an IOException.
        messageId = dis.readUnsignedShort();
        dis.close();
    }

    @Override
    public byte[] getPayload() throws MqttException {
        return new byte[0];
    }

}
