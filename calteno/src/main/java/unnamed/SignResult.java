/*
 * Holds a signing result code and its data; the message is looked up from the code on each call
 * rather than stored.
 */
package unnamed;

import com.calteno.open.signer.utils.Keep;

/**
 * Toc签名结果封装
 */
@Keep
public class SignResult {
    /**
     * 结果状态码
     */
    public int code = -1;

    /**
     * 结果数据
     */
    public String data;

    /**
     * 错误信息
     */
    public String getMessage() {
        return AtlasErrorMessages.getErrorMessage(code);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Calls getMessage, so the text includes the looked-up message for the current code.
        return "TocSignResult{" +
                "code=" + code +
                ", data='" + data + '\'' +
                ", message='" + getMessage() + '\'' +
                '}';
    }
}
