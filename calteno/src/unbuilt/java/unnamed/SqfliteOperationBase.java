/*
 * Reads an operation's settings from named arguments through getArgument, which subclasses supply.
 * These are flags, SQL text and bound parameters, and getSqlCommand combines the last two into a
 * BoundQuery.
 */
package unnamed;

import com.tekartik.sqflite.operation.Operation;

import java.util.List;

public abstract class SqfliteOperationBase implements Operation {

    @Override // com.tekartik.sqflite.operation.Operation
    public boolean getContinueOnError() {
        // Only a Boolean TRUE counts; a missing or non-Boolean value gives false.
        return Boolean.TRUE.equals(getArgument("continueOnError"));
    }

    /**
     * Unlike the flag getters, this keeps three outcomes: true, false, or null when the value is
     * not a Boolean.
     */
    public final Boolean getBooleanArgument(String str) {
        Object argument = getArgument(str);
        if (argument instanceof Boolean) {
            return (Boolean) argument;
        }
        return null;
    }

    @Override // com.tekartik.sqflite.operation.Operation
    public Boolean getInTransaction() {
        return getBooleanArgument("inTransaction");
    }

    @Override // com.tekartik.sqflite.operation.Operation
    public boolean getNoResult() {
        return Boolean.TRUE.equals(getArgument("noResult"));
    }

    public final String getSql() {
        // Throws ClassCastException if the argument has another type; a null argument passes the
        // cast as null.
        return (String) getArgument("sql");
    }

    public final List<Object> getArguments() {
        return (List) getArgument("arguments");
    }

    @Override // com.tekartik.sqflite.operation.Operation
    public BoundQuery getSqlCommand() {
        return new BoundQuery(getSql(), getArguments());
    }
}
