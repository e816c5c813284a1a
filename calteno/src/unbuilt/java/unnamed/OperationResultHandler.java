/*
 * Passes error and success straight to the OperationResult a subclass supplies. getResult is
 * called again for each event, so it must be non-null at that point.
 */
package unnamed;

import com.tekartik.sqflite.operation.OperationResult;

public abstract class OperationResultHandler extends SqfliteOperationBase {

    public abstract OperationResult getResult();

    @Override
    public void error(String errorCode, String errorMessage, Object data) {
        getResult().error(errorCode, errorMessage, data);
    }

    @Override
    public void success(Object results) {
        getResult().success(results);
    }

}
