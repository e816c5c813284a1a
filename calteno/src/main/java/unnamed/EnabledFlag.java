/*
 * Mutable holder for one boolean flag, which starts as true.
 */
package unnamed;

public class EnabledFlag {
    //是否可用
    public boolean enabled = true;
}
