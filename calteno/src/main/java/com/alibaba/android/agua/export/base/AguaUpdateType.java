package com.alibaba.android.agua.export.base;

/**
 * 更新类型：增量、全量，以及初始化与失败时记下的类型
 */
public enum AguaUpdateType {
    FAILED(-1), INCREMENTAL(0), FULL(1), INIT(2);

    public final int updateType;

    AguaUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * An unknown value is taken as INCREMENTAL.
     */
    public static AguaUpdateType getType(int updateType) {
        for (AguaUpdateType type : values()) {
            if (type.updateType == updateType) {
                return type;
            }
        }
        return INCREMENTAL;
    }
}
