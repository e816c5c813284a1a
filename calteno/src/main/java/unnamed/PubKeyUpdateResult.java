/*
 * Mutable result of a public-key update: status, error code, key, cache-hit flag and message,
 * filled through setters. isSuccess is true only for status 0, and hasPubKey only for a non-empty
 * key. toString leaves out the key and the error code.
 */
package unnamed;

public class PubKeyUpdateResult {
    public int errorCode;
    /**
     * Starts at -1, so isSuccess stays false until setStatus(0) is called.
     */
    public int status = -1;
    /**
     * Starts empty, so hasPubKey is false until a key is set.
     */
    public String pubKey = "";
    public boolean hitCache;
    public String message = "";

    public int getErrorCode() {
        return errorCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public void setHitCache(boolean hitCache) {
        this.hitCache = hitCache;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isHitCache() {
        return hitCache;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean hasPubKey() {
        return !StringUtils3.isEmpty(pubKey);
    }

    public String getPubKey() {
        return pubKey;
    }

    @Override
    public String toString() {
        return "PubKeyUpdateResult{" +
            "status=" + status +
            ", hitCache='" + hitCache + '\'' +
            ", message='" + message + '\'' +
            '}';
    }
}
