/*
 * OkHttp interceptor that reads each successful response body as text, passes it to
 * SignedResponseParser, and swaps in the decrypted data as the new body. When parsing fails, the
 * response code becomes 3010001 and the original text goes back in as the body. Both branches keep
 * the original content type.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 负责原内容数据的识别及解密
 */
public class ResponseDecryptInterceptor implements Interceptor {
    private static transient IpChange $ipChange;

    @Override
    public Response intercept(Chain chain) throws IOException {
        IpChange $ipChange = ResponseDecryptInterceptor.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "11816")) {
            return (Response) $ipChange.ipc$dispatch("11816", new Object[]{this, chain});
        }
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody originBody = response.body();
        // Unsuccessful responses and responses without a body are returned untouched and unread.
        if (response.isSuccessful() && originBody != null) {
            // string() consumes the original body, which is why both branches below must build a
            // replacement body.
            String responseStr = originBody.string();
            DecryptResult decryptResult = SignedResponseParser.parseSignedResponse(responseStr, false);
            if (decryptResult.isSuccess()) {
                ResponseBody decryptBody = ResponseBody.create(originBody.contentType(), decryptResult.getData());
                response = response.newBuilder()
                        .body(decryptBody)
                        .build();
            } else {
                response = response.newBuilder()
                        .code(3010001)
                        .body(ResponseBody.create(originBody.contentType(), responseStr))
                        .build();
            }
        }
        return response;
    }
}
