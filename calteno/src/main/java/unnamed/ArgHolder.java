/*
 * Pairs an int code with an optional argument array; getArgs substitutes an empty array when none
 * was given.
 */
package unnamed;

public class ArgHolder{
    public int code;
    public Object[] args;

    public ArgHolder(int code) {
        this.code = code;
    }

    public ArgHolder(int code, Object[] args) {
        this.code = code;
        this.args = args;
    }

    public Object[] getArgs() {
        Object[] args = this.args;
        return args == null ? new Object[0] : args;
    }

}
