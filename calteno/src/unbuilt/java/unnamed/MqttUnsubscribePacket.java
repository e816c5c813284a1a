/*
 * Builds and parses the MQTT UNSUBSCRIBE packet, whose packet type is 10. The byte constructor
 * decodes a received body: a 2-byte message id followed by UTF-8 topic names, read until decoding
 * fails. The String[] constructor copies the caller's topics. getVariableHeader writes the message
 * id, and getPayload writes only the first nameCount entries of names, so those two fields must
 * stay consistent.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * An on-the-wire representation of an MQTT UNSUBSCRIBE.
 */
public class MqttUnsubscribePacket extends MqttWireMessage {

	public String[] names;
	public int nameCount;

	public MqttUnsubscribePacket(byte info, byte[] data) throws IOException {
		super((byte) 10);
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		this.msgId = dis.readUnsignedShort();
		this.nameCount = 0;
		// The array starts with 10 slots and doubles when full, so reading an 11th name grows it
		// to 20; slots past nameCount stay null.
		this.names = new String[10];
		boolean end = false;
		while (!end) {
			try {
				if (this.nameCount == this.names.length) {
					this.names = Arrays.copyOf(this.names, this.names.length * 2);
				}
				this.names[this.nameCount] = MqttWireMessage.decodeUTF8(dis);
				this.nameCount++;
			} catch (Exception e) { // end of data
				end = true;
			}
		}
		dis.close();
	}

	/**
	 * Constructs an MQTT Unsubscribe packet
	 * @param names The names of the topics to unsubscribe from
	 */
	public MqttUnsubscribePacket(String[] names) {
		super((byte) 10);
		if (names != null) {
			// The array is cloned so later changes to the caller's array do not alter the packet.
			// With null, names stays null and nameCount stays 0, so the payload is empty.
			this.names = names.clone();
			this.nameCount = this.names.length;
		}
	}

	@Override
	public byte getMessageInfo() {
		// These are the low four bits of the fixed header: 2 sets the QoS-1 bit that UNSUBSCRIBE
		// requires, and 8 adds the DUP flag when duplicate is set.
		return (byte) (2 | (duplicate ? 8 : 0));
	}

	@Override
	public byte[] getPayload() throws MqttException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			for (int i = 0; i < this.nameCount; i++) {
				MqttWireMessage.encodeUTF8(dos, this.names[i]);
			}
			dos.flush();
			return baos.toByteArray();
		} catch (IOException ex) {
			throw new MqttException(ex);
		}
	}

	@Override
	public byte[] getVariableHeader() throws MqttException {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(b);
			// writeShort writes the low 16 bits big-endian, the same form readUnsignedShort reads
			// in the parsing constructor.
			dos.writeShort(this.msgId);
			dos.flush();
			return b.toByteArray();
		} catch (IOException ioe) {
			throw new MqttException(ioe);
		}
	}

	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append(super.toString());
		s.append(" names:[");
		// Only the first nameCount entries are printed, so unused slots left by array growth are
		// never shown.
		for (int i = 0; i < this.nameCount; i++) {
			if (i > 0) {
				s.append(", ");
			}
			s.append("\"" + this.names[i] + "\"");
		}
		s.append("]");
		return s.toString();
	}

}
