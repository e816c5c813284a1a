/*
 * Pairs a boolean flag with an optional payload; the one-argument constructor leaves the payload
 * null.
 */
package unnamed;

public class Result2 {
    public boolean flag;
    public Object payload;

    public Result2(boolean flag, Object payload) {
        this.flag = flag;
        this.payload = payload;
    }

    public Result2(boolean flag) {
        this.flag = flag;
        this.payload = null;
    }
}
