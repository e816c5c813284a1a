package unnamed;

/**
 * A simple stack of ints.
 *
 */
public final class IntStack {
    /** 栈缓冲区 */
    public int[] data = new int[32];

    /** 栈内元素个数 */
    public int size = 0;

    /**
     * 获取指定位置的值
     *
     * @param i 位置
     * @return 值
     */
    public int get(final int i) {
        // Only the array length limits i; indices from size up to 31 return leftover or zero
        // values.
        return data[i];
    }

    /**
     * 判断栈内是否为空
     *
     * @return 栈内没有元素时为 true
     */
    public boolean isEmpty() {
        return size == 0;
    }
}
