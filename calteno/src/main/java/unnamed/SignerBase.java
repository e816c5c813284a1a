package unnamed;

/**
 * The result of an encryption or decryption: the text, and the security component's error code (-1 until a call
 * ends).
 */
public class SignerBase {
    public String result;
    public int errorCode = -1;

    public void setResult(String result) {
        this.result = result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
