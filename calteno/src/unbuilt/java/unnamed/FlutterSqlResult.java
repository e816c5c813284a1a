/*
 * Adapts a Flutter MethodChannel.Result to the sqflite operation type. success and error pass
 * straight to the channel result, while the bound query and the transaction flag come from the
 * constructor.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public class FlutterSqlResult extends SqfliteOperationBase {
    public final Boolean inTransaction;
    public final MethodChannel.Result result;
    public final BoundQuery sqlCommand;

    public FlutterSqlResult(MethodChannel.Result result, BoundQuery sqlCommand, Boolean inTransaction) {
        this.result = result;
        this.sqlCommand = sqlCommand;
        this.inTransaction = inTransaction;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        this.result.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public <T> T getArgument(String key) {
        // Returns null for every key, and getMethod also returns null, so callers get no arguments
        // or method name from this object.
        return null;
    }

    @Override
    public Boolean getInTransaction() {
        return this.inTransaction;
    }

    @Override
    public String getMethod() {
        return null;
    }

    @Override
    public BoundQuery getSqlCommand() {
        return this.sqlCommand;
    }

    @Override
    public void success(Object value) {
        this.result.success(value);
    }
}
