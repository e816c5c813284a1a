/*
 * Adapts one sqflite operation whose reply is collected rather than sent at once. arguments
 * supplies the method name and parameters, and the inner SqfliteResult records a success value or
 * an error. Afterwards the caller turns what was recorded into a result map or an error map
 * appended to a list, or sends the error to a MethodChannel.Result.
 */
package unnamed;

import com.tekartik.sqflite.operation.OperationResult;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqfliteMethodCall extends OperationResultHandler {

  public final SqfliteResult result = new SqfliteResult();
  public final Map<String, Object> arguments;
  public final boolean noResult;

  public SqfliteMethodCall(Map<String, Object> arguments, boolean noResult) {
    this.arguments = arguments;
    this.noResult = noResult;
  }

  @Override
  public OperationResult getResult() {
    return result;
  }
  
  /**
   * Reads the error fields even when only success was recorded, in which case code, message and
   * data are all null.
   */
  public Map<String, Object> toErrorMap() {
    Map<String, Object> errorMap = new HashMap<>();
    Map<String, Object> error = new HashMap<>();
    errorMap.put("error", error);
    error.put("code", result.errorCode);
    error.put("message", result.errorMessage);
    error.put("data", result.errorDetails);

    return errorMap;
  }

  public Map<String, Object> toSuccessMap() {
    Map<String, Object> successMap = new HashMap<>();
    successMap.put("result", result.successValue);

    return successMap;
  }

  
  public void sendError(MethodChannel.Result methodCallResult) {
    methodCallResult.error(result.errorCode, result.errorMessage, result.errorDetails);
  }

  
  @Override
  @SuppressWarnings("unchecked")
  public <T> T getArgument(String key) {
    Object value = arguments.get(key);

    // The cast is unchecked: a wrong expected type fails with ClassCastException where the caller
    // assigns the value, not here.
    return (T)value;

  }

  @Override
  public String getMethod() {
    return (String)arguments.get("method");
  }

  @Override
  public boolean getNoResult() {
    return noResult;
  }


  public class SqfliteResult implements OperationResult {
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;


    
    public Object successValue;

    @Override
    public void success(Object result) {

      successValue = result;
    }


    @Override
    public void error(String code, String message, Object details) {
      errorCode = code;
      errorMessage = message;
      errorDetails = details;
    }

  }

  /**
   * With noResult set, neither the error map nor the success map is appended, so the list gets no
   * entry for this call.
   */
  public void addErrorResult(List<Map<String, Object>> results) {
    if (!getNoResult()) {
      results.add(toErrorMap());
    }
  }


  public void addSuccessResult(List<Map<String, Object>> results) {
    if (!getNoResult()) {
      results.add(toSuccessMap());
    }
  }

}
