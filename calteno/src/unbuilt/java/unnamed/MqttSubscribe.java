/*
 * Models an MQTT SUBSCRIBE packet, type 8, holding parallel arrays of topic names and QoS levels;
 * only the first count entries are live. One constructor parses a received body, which is a
 * message id followed by name/qos pairs. The other constructor builds the packet from caller
 * arrays. getVariableHeader and getPayload then write the id and the pairs back out in that same
 * layout.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttSubscribe extends MqttWireMessage {
  /**
   * Number of valid name/qos pairs; after parsing, the arrays may be longer than this.
   */
  public int count = 0;
  public String[] names;
  public int[] qos;

  public MqttSubscribe(byte info, byte[] data) throws IOException {
    super((byte)8);
    DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
    // The first two bytes are the big-endian packet identifier.
    this.messageId = dataInputStream.readUnsignedShort();
    this.count = 0;
    // Both arrays start with 10 entries and double when full, so every pair is kept.
    this.names = new String['\n'];
    this.qos = new int['\n'];
    boolean done = false;
    // Read name/qos pairs until the stream runs out
    while (!done) {
      try {
        if (this.count == this.names.length) {
          this.names = Arrays.copyOf(this.names, this.count * 2);
          this.qos = Arrays.copyOf(this.qos, this.count * 2);
        }
        this.names[this.count] = MqttWireMessage.readUtf(dataInputStream);
        // The index, and so count++, is evaluated before readByte. A name whose QoS byte is
        // missing is therefore still counted, with QoS 0.
        this.qos[this.count++] = dataInputStream.readByte();
      } catch (Exception e) {
        done = true;
      } 
    } 
    dataInputStream.close();
  }
  
  @Override
  public byte getHeaderFlags() {
    // SUBSCRIBE requires flag bits 0010; the bit value 8 adds the duplicate flag when set.
    return (byte) ((this.duplicate ? 8 : 0) | 2);
  }
  
  @Override
  public byte[] getPayload() throws MqttException {
    try {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
      int i = 0;
      while (true) {
        if (i >= this.count)
          break; 
        // Only the first count pairs are written, each name through writeUtf followed by its QoS
        // as one byte.
        MqttWireMessage.writeUtf(dataOutputStream, this.names[i]);
        dataOutputStream.writeByte(this.qos[i]);
        i++;
      } 
      dataOutputStream.flush();
      return byteArrayOutputStream.toByteArray();
    } catch (IOException e) {
      throw new MqttException(e);
    } 
  }
  
  @Override
  public byte[] getVariableHeader() throws MqttException {
    try {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
      // writeShort keeps only the low 16 bits of messageId.
      dataOutputStream.writeShort(this.messageId);
      dataOutputStream.flush();
      return byteArrayOutputStream.toByteArray();
    } catch (IOException e) {
      throw new MqttException(e);
    } 
  }
  
  @Override
  public String toString() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(super.toString());
    stringBuffer.append(" names:[");
    for (int i = 0; i < this.count; i++) {
      if (i > 0)
        stringBuffer.append(", "); 
      stringBuffer.append("\"").append(this.names[i]).append("\"");
    } 
    stringBuffer.append("] qos:[");
    for (int i = 0; i < this.count; i++) {
      if (i > 0)
        stringBuffer.append(", "); 
      stringBuffer.append(this.qos[i]);
    } 
    stringBuffer.append("]");
    return stringBuffer.toString();
  }
  
  public MqttSubscribe(String[] topics, int[] qosLevels) {
    super((byte)8);
    if (topics == null || qosLevels == null)
      throw new IllegalArgumentException(); 
    // Cloning keeps later changes to the caller's arrays out of this message.
    this.names = (String[])topics.clone();
    this.qos = (int[])qosLevels.clone();
    if (this.names.length != this.qos.length)
      throw new IllegalArgumentException(); 
    this.count = topics.length;
    // validateQos throws IllegalArgumentException for a level outside 0 to 2; empty arrays pass
    // and give count 0.
    for (int level : qosLevels)
      MqttMessage.validateQos(level); 
  }
}
