/*
 * Holds a numeric status code and message; the no-argument constructor leaves code 0 and message
 * null.
 */
package unnamed;

public class StatusInfo {
    public int code;
    public String message;

    public StatusInfo() {
    }

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
