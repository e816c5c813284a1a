/*
 * Builds a MulDimensionStateData whose dimensions come from IState enum classes, with one
 * dimension per class and one bit per constant. Setup calls setStateClasses first, then for each
 * entry forView, whenStates and apply, which map onto setKeys, setMasks and fillValues. At runtime
 * setState sets all dimensions at once without notifying. updateState changes only the dimension
 * owned by one class, and the listener from setListener receives the looked-up values.
 */
package com.calteno.open.mediacore.state;

import androidx.annotation.NonNull;

import com.calteno.open.mediacore.interfaces.IState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerStateData<T> {
    @NonNull
    public List<Class<? extends IState>> stateClasses;
    /**
     * Holds the all-values mask from computeAllValue for each dimension, in stateClasses order.
     */
    public int[] stateMasks;
    @NonNull
    public MulDimensionStateData<T> multiDimData;
    /**
     * Maps each state class to its dimension index so updateState can find it.
     */
    public Map<Class<? extends IState>, Integer> classIndexes;

    public PlayerStateData() {
        super();
        // The wrapped store and the index map exist from construction, so the setters can be
        // called right away.
        this.init();
    }

    public static int computeAllValue(@NonNull Class<? extends IState> clazz) {
        // getFields lists the public fields, here the enum constants and ALL, and one is
        // subtracted for ALL; nine constants give (1 << 9) - 1 = 511.
        int count = clazz.getFields().length - 1;
        return (1 << count) - 1;
    }

    @NonNull
    public PlayerStateData<T> setPrimaryKeys(int... keys) {
        multiDimData.setKeys(keys);
        return this;
    }

    @NonNull
    @Deprecated
    public PlayerStateData<T> fillValues(T filling) {
        multiDimData.fillValues(filling);
        return this;
    }

    @NonNull
    public PlayerStateData<T> setDimensionConditions(int... masks) {
        multiDimData.setMasks(masks);
        return this;
    }

    @NonNull
    public PlayerStateData<T> forView(int... keys) {
        return setPrimaryKeys(keys);
    }

    public PlayerStateData<T> whenStates(int... masks) {
        return setDimensionConditions(masks);
    }

    public PlayerStateData<T> apply(T filling) {
        return fillValues(filling);
    }

    public MulDimensionStateData<T> getMultiDimData() {
        return multiDimData;
    }

    public final void init() {
        multiDimData = new MulDimensionStateData<>();
        classIndexes = new HashMap<>();
    }

    /**
     * 设置state
     */
    public boolean setState(IState... states) {
        // Null or empty input returns false, and each state's value() is its single bit, which
        // setState2 stores as is.
        if (states != null && states.length > 0) {
            int[] values = new int[states.length];
            for (int i = 0; i < values.length; i++) {
                int bit = states[i].value();
                values[i] = bit;
            }
            return multiDimData.setState2(values);
        }
        return false;
    }

    public void notifyChanged() {
        multiDimData.notifyChanged();
    }

    public boolean setStateClasses(List<Class<? extends IState>> stateClasses) {
        if (stateClasses == null || stateClasses.size() <= 0) return false;
        this.stateClasses = stateClasses;
        this.stateMasks = new int[stateClasses.size()];
        for (int idx = 0; idx < stateClasses.size(); idx++) {
            Class<? extends IState> clazz = stateClasses.get(idx);
            this.stateMasks[idx] = computeAllValue(clazz);
        }
        // The index map is rebuilt from this list, so a class's position in the list is its
        // dimension.
        this.classIndexes.clear();
        int dimensionCount = stateClasses.size();
        int[] dimensions = new int[dimensionCount];
        for (int i = 0; i < dimensionCount; i++) {
            dimensions[i] = stateClasses.get(i).getFields().length - 1;  //减去 ALL 字段, 即枚举值个数
            //建立索引
            classIndexes.put(stateClasses.get(i), i);
        }
        multiDimData.setStateClasses(stateClasses);
        // Returns false when initDimensions rejects the sizes, such as more than ten classes.
        return multiDimData.initDimensions(dimensions);
    }

    public PlayerStateData<T> setListener(MulDimensionStateData.MulDimensionDataChangedListener<T> listener) {
        multiDimData.setListener(listener);
        return this;
    }

    public void updateState(Class<? extends IState> clazz, IState state) {
        Integer dimension = classIndexes.get(clazz);
        // A class that was not given to setStateClasses is ignored.
        if (dimension != null) {
            this.multiDimData.setDimensionValue(dimension, state.value());
        }
    }

    public enum PlayStatus implements IState {
        Unknown, Idle, Initialized, Prepare,
        Playing, Paused, Completed, Stopped, Error;
        /**
         * Gives one bit per constant, using the same field count as computeAllValue.
         */
        public static final int ALL = (1 << (PlayStatus.class.getFields().length - 1)) - 1;

        /**
         * Each enum constant is a single shared instance, so this flag is shared by every user of
         * that constant.
         */
        private boolean fromUser;
        private final int mValue;

        PlayStatus() {
            // Unknown is 1, Idle 2, up to Error 256, matching bits[ordinal] in
            // MulDimensionStateData, so packKey stores ordinal + 1.
            this.mValue = 1 << ordinal();
        }

        public boolean isFromUser() {
            return fromUser;
        }

        public void setFromUser(boolean fromUser) {
            this.fromUser = fromUser;
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum PlayExtendStatus implements IState {
        None,
        Seeking,
        SeekEnd,
        Loading,
        LoadingEnd,
        RenderingStart,  //实际渲染
        NetTips;

        /**
         * Seven constants give (1 << 7) - 1 = 127 under the same field count.
         */
        public static final int ALL = (1 << (PlayExtendStatus.class.getFields().length - 1)) - 1;

        private final int mValue;

        PlayExtendStatus() {
            // None is 1 and NetTips is 64, one bit per ordinal.
            this.mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

}
