package unnamed;

/**
 * A checked server answer: whether its signature held (and it was decrypted when asked) and its data.
 */
public class DecryptResult {
    private final boolean success;
    private final String data;

    public DecryptResult(boolean success, String data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
