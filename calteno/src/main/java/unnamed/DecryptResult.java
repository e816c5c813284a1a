package unnamed;

/**
 * Outcome of checking a signed answer: whether the signature held, and the checked (or decrypted) data.
 */
public class DecryptResult {
    public final boolean success;
    public final String data;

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
