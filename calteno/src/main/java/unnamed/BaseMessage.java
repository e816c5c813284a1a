package unnamed;

/**
 * The common base of the live room's messages (settings, status, chat, notices, responses) that
 * are read from MQTT payloads or API answers; each message parses its own fields.
 */
public class BaseMessage {
}
