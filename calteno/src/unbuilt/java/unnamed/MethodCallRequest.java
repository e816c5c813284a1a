/*
 * Adapts a Flutter MethodCall and its MethodChannel.Result to OperationResultHandler. Code written
 * against that base reads the method name and arguments from the call, and answers through an
 * OperationResult that ChannelResult forwards to the channel.
 */
package unnamed;

import com.tekartik.sqflite.operation.OperationResult;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MethodCallRequest extends OperationResultHandler {

    public final MethodCall methodCall;
    public final ChannelResult resultWrapper;

    public MethodCallRequest(MethodCall call, MethodChannel.Result result) {
        this.methodCall = call;
        this.resultWrapper = new ChannelResult(result);
    }

    @Override
    public OperationResult getResult() {
        return resultWrapper;
    }

    @Override
    public <T> T getArgument(String key) {
        // The looked-up value is cast to T unchecked, so a type mismatch shows up only where the
        // caller uses it; a missing key gives null.
        return methodCall.argument(key);
    }

    @Override
    public String getMethod() {
        return methodCall.method;
    }

    public class ChannelResult implements OperationResult {

        public final MethodChannel.Result channelResult;

        public ChannelResult(MethodChannel.Result channelResult) {
            this.channelResult = channelResult;
        }

        @Override
        public void success(Object result) {
            this.channelResult.success(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object data) {
            this.channelResult.error(errorCode, errorMessage, data);
        }
    }
}
