/*
 * Holds one array resource ID as a constant; the class cannot be instantiated.
 */
package unnamed;

/**
 * 数组资源ID常量类，不可实例化。
 *
 */
public final class ArrayRes {

    public static final int week_array = 2130903042;

    private ArrayRes() {
    }
}
