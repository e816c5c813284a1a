package unnamed;

/**
 * Base for EasyOkHttp actions that take the response body as raw bytes; onFailed when there is none.
 */
public abstract class BytesHandler extends BaseAction {

    public abstract void handle(byte[] body);

    public abstract void onFailed();
}
