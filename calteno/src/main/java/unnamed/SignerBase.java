package unnamed;

/**
 * Result of one signer cipher call: the text it gave and the security SDK's error code (0 on success, -1 when no
 * component ran).
 */
public class SignerBase {
    private String result;
    private int errorCode = -1;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
