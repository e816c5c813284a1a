package unnamed;

/**
 * Takes an exception thrown while a page's call was handed to the service hub; it is logged, and
 * the page gets no answer from it.
 */
public class ServiceExceptionHandler {
    public static void handle(Throwable throwable) {
        ExceptionLogger.log(throwable);
    }
}
