/*
 * Abstract sink that sends outgoing messages, with a static shared default instance that may be
 * null.
 */
package unnamed;

import java.io.IOException;

public abstract class FrameSender {
    public static FrameSender defaultSender;
    public abstract void send(OutgoingMessage message) throws IOException;
}
