package unnamed;

/**
 * Error handed to a feeds request's listener: the code and message of a failed request, whether it
 * failed below the business level (network, gateway or SDK: a system error), and the data the
 * request carried.
 */
public class ResponseError {
    public final String code;
    public final String message;
    public final boolean systemError;
    public Object data;

    public ResponseError(String code, String message, boolean systemError) {
        this.code = code;
        this.message = message;
        this.systemError = systemError;
    }

    public static ResponseError create(String code, String message) {
        return new ResponseError(code, message, false);
    }

    public static ResponseError systemError(String code, String message) {
        return new ResponseError(code, message, true);
    }

    public static ResponseError businessError(String code, String message) {
        return new ResponseError(code, message, false);
    }

    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public boolean isNetworkError() {
        return systemError;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseError{code=" + code + ", message=" + message + ", systemError=" + systemError + "}";
    }
}
