/*
 * Buffers writes in memory, then on flush wraps the whole buffer as one frame and writes it to the
 * stream of whichever provider the constructor set.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class WebSocketOutputStream extends ByteArrayOutputStream {

    /**
     * Each constructor sets exactly one of the two providers; getOutputStream checks the socket
     * provider first.
     */
    public final SocketStreamProvider socketHolder;
    public final ChannelStreamProvider channelHolder;


   /**
    * Sends the buffered bytes as a single binary frame and clears the buffer.
    */
   @Override
   public void flush() throws IOException {
       ByteBuffer buffer;
       // The buffer is copied and reset under the stream's own lock, so a write from another
       // thread lands either in this frame or in the next one.
       synchronized(this) {
            buffer = ByteBuffer.wrap(this.toByteArray());
            this.reset();
       }
       // An empty buffer still produces a frame, with no payload.
       WebSocketFrame frame = new WebSocketFrame((byte) 2, true, buffer.array());
       byte[] bytes = frame.toBytes();
       OutputStream out = this.getOutputStream();
       out.write(bytes);
       this.getOutputStream().flush();
   }

    public OutputStream getOutputStream() throws IOException {
      return this.socketHolder != null ? this.socketHolder.getOutputStream() : (this.channelHolder != null ? this.channelHolder.getOutputStream() : null);
   }

   public WebSocketOutputStream(SocketStreamProvider socketHolder) {
      this.socketHolder = socketHolder;
      this.channelHolder = null;
   }

   public WebSocketOutputStream(ChannelStreamProvider channelHolder) {
      this.socketHolder = null;
      this.channelHolder = channelHolder;
   }
}
