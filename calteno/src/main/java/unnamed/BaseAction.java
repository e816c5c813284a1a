/*
 * Abstract action with a name and a numeric type, run through execute().
 */
package unnamed;

public abstract class BaseAction {
    public String name;
    public int type;

    public abstract void execute();
}
