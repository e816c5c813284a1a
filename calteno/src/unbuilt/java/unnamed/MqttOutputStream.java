/*
 * Buffers MQTT writes to the given stream. After array writes and after whole messages, it passes
 * the number of bytes written to comms.D.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.logging.Logger;

public class MqttOutputStream extends OutputStream {
    public static final String CLASS_NAME = MqttOutputStream.class.getName();
    public Logger log = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", CLASS_NAME);
    public BufferedOutputStream bufferedOut;
    public ClientState comms = null;

    public MqttOutputStream(ClientState clientState, OutputStream out) {
        this.comms = clientState;
        this.bufferedOut = new BufferedOutputStream(out);
    }

    @Override
    public void close() throws IOException {
        this.bufferedOut.close();
    }

    @Override
    public void flush() throws IOException {
        this.bufferedOut.flush();
    }

    @Override
    public void write(byte[] b) throws IOException {
        this.bufferedOut.write(b);
        this.comms.D(b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        this.bufferedOut.write(b, off, len);
        this.comms.D(len);
    }

    @Override
    public void write(int b) throws IOException {
        this.bufferedOut.write(b);
    }

    public void writeMessage(MqttWireMessage message) throws IOException, MqttException {
        // The h() array is written whole, then the l() array in slices of at most 1024 bytes,
        // calling D after each. For 2500 bytes the slices are 1024, 1024 and 452. Nothing is
        // flushed here, so bytes may stay in the buffer until flush.
        byte[] bytes = message.h();
        byte[] pl = message.l();
        this.bufferedOut.write(bytes, 0, bytes.length);
        this.comms.D(bytes.length);
        int offset = 0;
        int chunckSize = 1024;
        while (offset < pl.length) {
            int length = Math.min(chunckSize, pl.length - offset);
            this.bufferedOut.write(pl, offset, length);
            offset += chunckSize;
            this.comms.D(length);
        }
        this.log.fine(CLASS_NAME, "write", "529", new Object[]{message});
    }
}
