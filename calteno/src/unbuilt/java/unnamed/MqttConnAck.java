/*
 * Parses an MQTT CONNACK packet from its two-byte variable header and exposes the session-present
 * flag and the return code. Message type 2 is passed to AbstractMessage. The packet has no payload
 * and needs no message id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttConnAck extends AbstractMessage {
    public boolean sessionPresent;
    public int returnCode;

    public MqttConnAck(byte info, byte[] variableHeader) throws IOException {
        super((byte) 2);
        ByteArrayInputStream bais = new ByteArrayInputStream(variableHeader);
        DataInputStream dis = new DataInputStream(bais);
        // Only bit 0 of the acknowledge-flags byte is read. The second byte is the connect return
        // code, 0 meaning accepted. A header shorter than two bytes makes readUnsignedByte throw
        // EOFException.
        this.sessionPresent = (dis.readUnsignedByte() & 1) == 1;
        this.returnCode = dis.readUnsignedByte();
        dis.close();
    }

    @Override
    public String toString() {
        return String.valueOf(super.toString()) + " session present:" + this.sessionPresent + " return code: " + this.returnCode;
    }

    public int getReturnCode() {
        return this.returnCode;
    }

    public boolean isSessionPresent() {
        return this.sessionPresent;
    }

    @Override
    public String getMessageName() {
        return "Con";
    }

    @Override
    public byte[] getPayload() throws MqttException {
        return new byte[0];
    }

    @Override
    public boolean isMessageIdRequired() {
        return false;
    }
}
