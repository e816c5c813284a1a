/*
 * Implements the EventBus HasExecutionScope interface while declaring no fields or methods of its
 * own.
 */
package unnamed;

import org.greenrobot.eventbus.util.HasExecutionScope;

public class ExecutionScopeMarker implements HasExecutionScope {
}
