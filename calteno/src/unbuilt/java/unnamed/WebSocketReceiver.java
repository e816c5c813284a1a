/*
 * Reads WebSocket frames from an input stream on its own thread and writes the payload bytes of
 * each non-close frame into a pipe. The pipe's reading end is the PipedInputStream given to the
 * constructor, so that end can be read as a plain byte stream. start creates the thread once under
 * lock, run loops while started, and stop clears started, closes the pipe and joins the thread
 * unless called from it. Socket timeouts are skipped and the loop retries. Any other IOException,
 * including the one thrown for a close frame when stopping is unset, makes run call stop.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.SocketTimeoutException;

import org.eclipse.paho.client.mqttv3.logging.Logger;

public class WebSocketReceiver implements Runnable {
    public static final String className = WebSocketReceiver.class.getName();
    public InputStream inputStream;
    public PipedOutputStream pipedOutput;
    public Logger logger;
    public boolean started = false;
    public boolean stopping = false;
    public final Object lock = new Object();
    public volatile boolean dataAvailable;
    public Thread thread = null;

    public WebSocketReceiver(InputStream input, PipedInputStream output) throws IOException {
        this.logger = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat",className);
        this.inputStream = input;
        this.pipedOutput = new PipedOutputStream();
        // PipedInputStream.connect throws IOException if either end is already connected, so a
        // fresh reading end is needed for each receiver.
        output.connect(this.pipedOutput);
    }

    /**
     * Closing the writing end lets the reading side get end of stream once its buffered bytes are
     * consumed.
     */
    public final void closePipe() {
        try {
            this.pipedOutput.close();
        } catch (IOException e) {
        }

    }

    public void start(String threadName) {
        this.logger.fine(className, "start", "855");
        synchronized(this.lock) {
            // A second start while running creates no new thread.
            if (!this.started) {
                this.started = true;
                this.thread = new Thread(this,threadName);
                this.thread.start();
            }

        }
    }

    public void stop() {
        // Never reset by start, so once stop has run, a later close frame is not turned into an
        // IOException.
        this.stopping = true;
        boolean wasStarted = false;
        synchronized(this.lock) {
            this.logger.fine(className, "stop", "850");
            if (this.started) {
                wasStarted = true;
                this.started = false;
                this.dataAvailable = false;
                this.closePipe();
            }
        }

        // A thread joining itself would wait forever, so when run calls stop after an IOException,
        // the join is skipped.
        if (wasStarted && !Thread.currentThread().equals(this.thread) && this.thread != null) {
            try {
                this.thread.join();
            } catch (InterruptedException e) {
            }
        }

        this.thread = null;
        this.logger.fine(className, "stop", "851");
    }

    @Override
    public void run() {
        while(this.started && this.inputStream != null) {
            try {
                this.logger.fine(className, "run", "852");
                // Computed before the frame is read, from whatever bytes the stream reports at
                // that moment.
                this.dataAvailable = this.inputStream.available() > 0;
                WebSocketFrame frame = new WebSocketFrame(this.inputStream);
                if (!frame.isCloseFrame()) {
                    for(int i=0; i < frame.getPayload().length; i++) {
                        this.pipedOutput.write(frame.getPayload()[i]);
                    }

                    // Flushing the pipe wakes any reader blocked on the connected
                    // PipedInputStream.
                    this.pipedOutput.flush();
                } else if (!this.stopping) {
                    throw new IOException("Server sent a WebSocket Frame with the Stop OpCode");
                }
                this.dataAvailable = false;
            } catch (SocketTimeoutException e) {
            } catch (IOException e) {
                // stop clears started and closes the pipe, so the loop condition fails and the
                // thread ends.
                this.stop();
            }
        }

    }
}
