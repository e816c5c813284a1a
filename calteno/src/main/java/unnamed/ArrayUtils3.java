/*
 * Static helpers that null-check array elements and copy collections into Object or typed arrays.
 * The collection converters size or allocate the target and fill it through copyToArray, while
 * copyRange allocates through resizeArray and fills with System.arraycopy.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ObjectArrays;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Iterator;

/**
 * 专门用来处理数组的一些通用方法。包括和数组相关的类型转换的方法。
 */
@GwtCompatible(emulated = true)
public final class ArrayUtils3 {

    private ArrayUtils3() {
    }


    @CanIgnoreReturnValue
    public static Object checkElementNotNull(Object element, int index) {
        // The message names the position, so a null at index 2 gives "at index 2".
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
        return element;
    }

    @CanIgnoreReturnValue
    public static Object[] checkVarargsNotNull(Object... array) {
        return ArrayUtils3.checkArrayNotNull(array, array.length);
    }

    @CanIgnoreReturnValue
    public static Object[] checkArrayNotNull(Object[] array, int length) {
        // Only the first length slots are checked, and a length above array.length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++) {
            checkElementNotNull(array[i], i);
        }
        return array;
    }

    @CanIgnoreReturnValue
    public static Object[] copyToArray(Iterable<?> iterable, Object[] array) {
        Iterator<?> iterator = iterable.iterator();
        // There is no bounds check: a collection longer than the array throws
        // ArrayIndexOutOfBoundsException after the earlier slots are written.
        for (int i = 0; iterator.hasNext(); i++) {
            array[i] = iterator.next();
        }
        return array;
    }


    public static <T> T[] resizeArray(T[] arr, int newlength) {
        // Returns a new array of arr's component type, and arr's contents are not carried over.
        return ObjectArrays.newArray(arr, newlength);
    }


    public static Object[] toObjectArray(Collection<?> collection) {
        return ArrayUtils3.copyToArray(collection, new Object[collection.size()]);
    }

    public static <T> T[] toTypedArray(Collection<?> collection, T[] a) {
        int size = collection.size();
        if (a.length < size) {
            a = resizeArray(a, size);
        }
        copyToArray(collection, a);
        // Marks the end as Collection.toArray does: size 3 into length 5 sets a[3] to null and
        // leaves a[4] unchanged.
        if (a.length > size) {
            a[size] = null;
        }
        return a;
    }


    public static <T> T[] copyRange(Object[] original, int from, int to, T[] newType) {
        // to acts as a count: elements from..from+to-1 are copied into result starting at index 0.
        Preconditions.checkPositionIndexes(from, from + to, original.length);
        T[] result = newType;
        if (result.length < to) {
            result = resizeArray(result, to);
        } else if (result.length > to) {
            result[to] = null;
        }
        System.arraycopy(original, from, result, 0, to);
        return result;
    }
}
