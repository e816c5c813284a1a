/*
 * Lets an MQTT wire message be stored through Paho's MqttPersistable interface by exposing its
 * encoded header and payload as whole arrays. The offsets are 0 because each getter hands back an
 * array that starts with the data. An MqttException raised while encoding becomes an
 * MqttPersistenceException.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPersistable;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

public abstract class MqttPersistableMessage extends MqttWireMessage implements MqttPersistable {
    public MqttPersistableMessage(byte b) {
        super(b);
    }

    @Override
    public int getPayloadLength() throws MqttPersistenceException {
        return 0;
    }

    @Override
    public int getHeaderOffset() throws MqttPersistenceException {
        return 0;
    }

    @Override
    public int getPayloadOffset() throws MqttPersistenceException {
        return 0;
    }

    @Override
    public byte[] getHeaderBytes() throws MqttPersistenceException {
        try {
            return getHeader();
        } catch (MqttException e) {
            // Only the cause is carried over, so an MqttException with no cause yields a
            // persistence exception without one.
            throw new MqttPersistenceException(e.getCause());
        }
    }

    @Override
    public int getHeaderLength() throws MqttPersistenceException {
        // Obtained through getHeaderBytes, so it can throw the same MqttPersistenceException.
        return getHeaderBytes().length;
    }

    @Override
    public byte[] getPayloadBytes() throws MqttPersistenceException {
        try {
            return getPayload();
        } catch (MqttException e) {
            throw new MqttPersistenceException(e.getCause());
        }
    }
}
