/*
 * Stores one value per combination of a primary key and one state per dimension, packed into a
 * long map key, and reads back the value for the current states. Setup runs initDimensions to
 * create the dimensions. Then, for each entry, setKeys picks the primary keys, setMasks picks
 * which values of each dimension match, and fillValues walks every combination with the shared
 * cursor, storing the value wherever all masks accept it. At runtime setState2 or
 * setDimensionValue sets each dimension's current bit, and getValue packs those bits with a
 * primary key for lookup. notifyChanged pushes the looked-up value for every key ever passed to
 * setKeys to the listener.
 */
package com.calteno.open.mediacore.state;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.StringUtils;

/****************************************************************
 *
 * 使用multi-dimension 结构实现一个多维度数据存储器,
 * 既可以根据特殊值(primary-value)读取数据, 也可以根据设置的遮罩,动态读取满足遮罩条件的数据
 *
 * eg: 物体存在的一种状态(主键),
 * 但是当处于特殊状态2时, 需要将物体变成透明
 * 而当处于特殊状态3时,又需要将物体变成不可点击
 * --------  --------  --------
 * key | 主键   |  状态v1 | 状态v2
 * 状态1| 存在   |  不可见 | 透明
 *    |      |       |
 * 状态2| 不存在  |       |
 *   |...  |...   |...  |...
 *   |...  |...   |...  |...
 *
 * 当第一状态(v1)不可见, 第二状态(v2)透明是时, 需要得到物体状态 --> "不可见"
 * 当 v1不可见, v2不透明时，需要得到物体状态 --> "不可见"
 * 当 v1可见, v2透明时, 需要得到物体状态  --> "透明"
 *
 ****************************************************************/

/**
 * 主键的状态, 与多维度状态之间的关系(交集),
 * 亦即: 如果字段状态2,3可以使得某个主键状态的返回值不一样, 则可以使用该逻辑,
 * 但是如若主键的状态改变, 业务上可以理解为是重新请求了数据, 亦即会回归到 primary index(key)
 */
public class MulDimensionStateData<T> {

    /**
     * Primary keys that the next fillValues writes under; each setKeys call replaces them.
     */
    public int[] primaryIndexes;
    /**
     * Set by initDimensions; setState2 refuses to change anything until it is true.
     */
    public boolean ready = false;
    /**
     * Kept in the order given to initDimensions, and that order fixes the field order inside
     * packed keys.
     */
    public ArrayList<Dimension2> dimensions = new ArrayList<>();

    /**
     * Keyed by packKey results; fillValues writes it and getValue reads it.
     */
    public Map<Long, T> values = new HashMap<>();
    /**
     * Shared by nextCursor and fillValues: it holds one index into bits per dimension, and null
     * makes the next call start from all zeros.
     */
    public int[] cursor;  //游标
    @Nullable
    public List<Class<? extends IState>> stateClasses;  //用于冲突时的友好提示
    /**
     * Unlike primaryIndexes, this grows across setKeys calls and skips duplicates, so
     * notifyChanged covers every key ever registered.
     */
    public ArrayList<Integer> notifyKeys;   //提供需要主动更新的key; 当state发生改变时,会根据 key 读取 Value来更新视图
    public MulDimensionDataChangedListener<T> listener;

    public static class Dimension2 {
        /**
         * Starts at -1 from initDimensions, and the setters accept only power-of-two values.
         */
        public int value;  //当前的状态(或者称为值)
        /**
         * Starts at -1, whose all-set bits let fillValues match every value of this dimension
         * until setMasks narrows it.
         */
        public int mask;   //当前状态值的掩码(condition)
        public int[] bits;  //该维度每个取值对应的位

        private Dimension2() {
        }
    }

    public interface MulDimensionDataChangedListener<T> {
        void notifyStateChanged(int primaryIndex, T data);
    }

    /**
     * 保存各个维度对应的state类, 仅在调试环境下保存
     *
     * @param stateClasses 用于在冲突提示中输出状态名
     */
    public void setStateClasses(List<Class<? extends IState>> stateClasses) {
        // Outside debug builds the list is not kept, which leaves state names out of
        // describeConflict messages.
        if(!AppContextHolder.isDebug())return;
        this.stateClasses = stateClasses;
    }

    /**
     * 设置需要监听
     * 当状态改变并调用{@link #notifyChanged()}时回调
     */
    public void setListener(MulDimensionDataChangedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 设置各维度的取值个数
     *
     * @param steps 维度大小, 比如 {4, 8, 16, 16}
     * @return 设置成功返回true, 设置失败返回false
     */
    public boolean initDimensions(int[] steps) {
        int dimensionCount = steps.length;  //维度计数
        // Ten dimensions at six bits each fill the low 60 bits of a packed key, with the primary
        // key above them.
        if (10 < dimensionCount) return false;
        for (int i = 0; i < dimensionCount; i++) {
            int dimensionSize = steps[i];  //每个维度的组合数
            if (dimensionSize <= 0) {
                return false;
            }
            Dimension2 dimension = new Dimension2();
            //给定默认值
            dimension.value = -1;
            dimension.mask = -1;
            // A size of 4 gives bits {1, 2, 4, 8}, one bit per possible value.
            dimension.bits = bitMasks(dimensionSize);
            dimensions.add(dimension);
        }
        this.ready = true;
        return true;
    }

    /**
     * 设置主键, 并记录状态改变时需要通知的key
     */
    public MulDimensionStateData<T> setKeys(int... keys) {
        primaryIndexes = keys;
        // Created on first use; notifyChanged reads it whenever a listener is set.
        if (notifyKeys == null) {
            notifyKeys = new ArrayList<>();
        }
        for (int i = 0; i < keys.length; i++) {
            if (!notifyKeys.contains(keys[i])) {
                notifyKeys.add(keys[i]);
            }
        }
        return this;
    }

    /**
     * 非2的幂返回-1, 否则返回最高位的位置(从1开始计数)
     */
    public static long log2(int N) {
        // A power of two has one set bit, so N - 1 clears it and sets only lower bits; for 6, 5 &
        // 6 = 4 and -1 is returned.
        if (((N - 1) & N) != 0) return -1;
        long cnt = 0;
        // Counts shifts until N reaches zero: for 4, 4>>1=2 and 4>>2=1 stay positive and 4>>3=0
        // stops at 3, and 1 gives 1.
        do {
            cnt++;
        } while (N >> (int) cnt > 0);
        return cnt;
    }

    /**
     * 每个维度占6位, 主键位于高位
     */
    @VisibleForTesting
    public static long packKey(long primary, int... keys) {
        long key = 0;
        // The last key takes the lowest six bits: for primary 2 and keys {1, 4}, log2(4)=3 sits at
        // shift 0, log2(1)=1 at shift 6 gives 64, and 2<<12 gives 8192, so the key is 8259.
        for (int i = keys.length - 1; i >= 0; i--) {
            key |= log2(keys[i]) << ((keys.length - i - 1) * 6);
        }
        key |= primary << (keys.length * 6);
        return key;
    }

    public final long buildKey(long primary, int... keys) {
        // Requiring one value per dimension keeps every key in the same field layout, so filled
        // keys and looked-up keys line up.
        if (keys.length != this.dimensions.size()) {
            throw new IllegalArgumentException("function condition(...) must request " + dimensions.size() + " args");
        }
        return packKey(primary, keys);
    }

    /**
     * @param filling 需要填充的值
     */
    public MulDimensionStateData<T> fillValues(T filling) {
        // Needs initDimensions, setKeys and usually setMasks first; the cursor is reset for each
        // primary key so every combination is walked again.
        for (int primaryIndex : primaryIndexes) {  //先填主键
            cursor = null;  //重置游标
            int[] masks;
            while ((masks = nextCursor()) != null) {
                // The flag named conflict stays true only when each dimension's bit at the cursor
                // index falls inside that dimension's mask; with mask 6, indexes 1 and 2 (bits 2
                // and 4) pass and index 0 (bit 1) fails.
                boolean conflict = true;
                for (int i = 0; i < masks.length; i++) {
                    Dimension2 dimension2 = this.dimensions.get(i);
                    int bit = dimension2.bits[masks[i]];
                    conflict &= (bit & dimension2.mask) != 0;
                }
                if (!conflict) {
                    continue;
                }
                //取实际值
                int[] actualValues = new int[masks.length];
                // The cursor holds indexes, but keys are built from bit values, the same form that
                // setState2 stores and getValue packs.
                for (int i = 0; i < masks.length; i++) {
                    actualValues[i] = this.dimensions.get(i).bits[masks[i]];
                }
                long newKey = buildKey(primaryIndex, actualValues);
                // Two apply calls whose masks share a combination for the same primary key land
                // here, reported through AssertUtil.failWith with the state names from
                // describeConflict.
                if (this.values.containsKey(newKey)) {
                    AssertUtil.failWith("the key has already exist, please check!!!" + describeConflict(actualValues));
                }
                this.values.put(newKey, filling);
            }
        }
        return this;
    }

    public final String describeConflict(int[] actualValues) {
        // Missing state classes or a length mismatch return early with an empty string.
        if (this.stateClasses == null || actualValues.length != this.stateClasses.size()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // A dimension class that is not an enum makes getEnumConstants return null and the loop
        // throw; that and any other Throwable go to reportFatal, and the text built so far is
        // still used.
        try {
            int count = this.stateClasses.size();
            for (int i = 0; i < count; i++) {
                Class<? extends IState> clazz = this.stateClasses.get(i);
                // Appends every constant whose value equals this dimension's bit, each followed by
                // a comma.
                for (IState state : clazz.getEnumConstants()) {
                    if (state.value() == actualValues[i]) {
                        builder.append(state).append(",");
                    }
                }
            }
        } catch (Throwable ex) {
            AssertUtil.reportFatal(ex);
        }
        if (StringUtils.isNotEmpty(builder.toString())) {
            return "冲突的状态是:" + builder.toString();
        } else {
            return "";
        }
    }

    /**
     * Each mask is a bit set over one dimension's values in bitMasks order, and 0 means every
     * value, becoming 15 for a four-value dimension; the masks stay in place for later fillValues
     * calls until replaced.
     */
    public MulDimensionStateData<T> setMasks(int... masks) {
        if (masks.length != this.dimensions.size()) {
            throw new IllegalArgumentException("function condition(...) must request " + dimensions.size() + " args");
        }
        for (int i = 0; i < masks.length; i++) {
            if (masks[i] == 0) {
                dimensions.get(i).mask = allMask(i);
            } else {
                dimensions.get(i).mask = masks[i];
            }
        }
        return this;
    }

    /**
     * 将bit的值设置为对应位置为1
     * @param count 需要求的组合数
     * @return 返回每个组合位为1
     */
    public final int[] bitMasks(int count) {
        int[] bit = new int[count];
        for (int i = 0; i < count; i++) {
            bit[i] = 1 << i;
        }
        return bit;
    }

    public final int allMask(int index) {
        int[] bits = dimensions.get(index).bits;
        // ORing all bits of n values gives (1 << n) - 1.
        int mask = 0;
        for (int bit : bits) {
            mask |= bit;
        }
        return mask;
    }

    public T getValue(int primaryIndex) {
        int dimensionCount = dimensions.size();
        // Each dimension's current bit comes from setState2 or setDimensionValue; HashMap.get
        // returns null when no fill covered this combination.
        int[] actualValues = new int[dimensionCount];
        for (int i = 0; i < dimensionCount; i++) {
            actualValues[i] = this.dimensions.get(i).value;
        }
        long key = buildKey(primaryIndex, actualValues);
        return this.values.get(key);
    }

    @Nullable
    public List<Class<? extends IState>> getStateClasses() {
        return stateClasses;
    }

    /**
     * 下一个组合
     *
     * @return 如果该组合存在返回对应组合, 否则返回null
     */
    public final int[] nextCursor() {
        // 初始化游标
        if (this.cursor == null) {
            // The first call after a reset returns the all-zero combination, so the walk includes
            // index 0 of every dimension.
            this.cursor = new int[dimensions.size()];
            Arrays.fill(this.cursor, 0);
        } else {
            // The same array is advanced in place and returned, so a caller must read it before
            // calling again.
            if (increment(this.cursor)) {
                return this.cursor;
            } else {
                return null;
            }
        }
        return this.cursor;
    }

    public final boolean increment(int[] cursor) {
        if (cursor.length != this.dimensions.size()) {
            throw new IllegalArgumentException("function increase(...) must request " + dimensions.size() + " args");
        }
        // Works like an odometer with the last dimension moving fastest: with sizes {2, 3}, {0, 2}
        // becomes {1, 0}, and {1, 2} wraps to {0, 0} and returns false.
        int i = cursor.length - 1;
        while (i >= 0) {
            int idiom = cursor[i] + 1;  //递增
            int bound = this.dimensions.get(i).bits.length;
            cursor[i] = idiom % bound;
            if (idiom < bound) {
                break;  //未溢出直接返回
            }
            --i;  //溢出 则向前一维进位
        }
        //如果i<0则说明所有组合已遍历完
        return i >= 0;  //返回成功或者失败
    }

    /**
     * 选择组合
     * 设置各个维度的状态
     *
     * @param values 需要设置的各个维度的值
     * @return 设置成功返回true, 设置失败返回false
     */
    public boolean setState2(int... values) {
        if (!ready) return false;
        if (values.length != dimensions.size()) {
            throw new IllegalArgumentException("funciton setState(...) must request " + dimensions.size() + " args");
        }
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            // A rejected value returns false after the dimensions before it were already assigned;
            // 0 passes both checks. No listener is notified here, unlike setDimensionValue.
            if (value < 0 || !isPowerOfTwo(value)) {
                return false;
            }
            Dimension2 dimension = this.dimensions.get(i);
            dimension.value = value;
        }
        return true;  //设置成功
    }

    public void setDimensionValue(int dimension, int newValue) {
        // Only a power-of-two value is taken, and an index outside the list makes ArrayList.get
        // throw.
        if (!isPowerOfTwo(newValue)) return;
        Dimension2 dimensionInfo = this.dimensions.get(dimension);
        boolean change = false;
        if (dimensionInfo != null && dimensionInfo.value != newValue) {
            change = true;
            dimensionInfo.value = newValue;
        }
        // The listener hears only real changes, so setting the current value again sends nothing.
        if (change) {
            notifyChanged();
        }
    }

    public void notifyChanged() {
        //标记粒度太粗,通知所有应刷新数据(遍历所有应该在该状态下展示的primaryKey)
        if (listener != null) {
            // key = primary
            for (int i = notifyKeys.size() - 1; i >= 0; i--) {
                // Walks notifyKeys from the last added to the first and looks each key up under
                // the current states; a key with no fill is passed on as null.
                int primaryIndex = notifyKeys.get(i);
                T value = getValue(primaryIndex);
                listener.notifyStateChanged(primaryIndex, value);
            }
        }
    }

    public final boolean isPowerOfTwo(int n) {
        // Clearing the lowest set bit leaves zero only for powers of two: 8 & 7 = 0 gives true, 6
        // & 5 = 4 gives false, and 0 also gives true.
        return (n & (n - 1)) == 0;
    }

}
