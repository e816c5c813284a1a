package unnamed;

import com.calteno.open.signer.utils.Keep;

/**
 * The result of a signature check: whether it passed, and the checked data.
 */
@Keep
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
