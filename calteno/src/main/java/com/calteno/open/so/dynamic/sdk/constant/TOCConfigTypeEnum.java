/*
 * Lists four so-library kinds, hot, dynamic, local and undefined, each tagged with a string in the
 * name field that starts with "type_".
 */
package com.calteno.open.so.dynamic.sdk.constant;

/**
 * so类型
 */
public enum TOCConfigTypeEnum {
    /**
     * 热启动so类型
     */
    HOT("type_hot"),

    /**
     * 动态库类型
     */
    DYNAMIC("type_dynamic"),

    /**
     * 本地加载类型
     */
    LOCAL("type_local"),

    /**
     * 未定义类型
     */
    UNDEFINED("type_undefined");

    /**
     * 名字
     */
    public String name;

    TOCConfigTypeEnum(String name) {
        this.name = name;
    }

    /**
     * For HOT this prints TOCConfigTypeEnum{name='type_hot'}, while name() still returns HOT.
     */
    @Override
    public String toString() {
        return "TOCConfigTypeEnum{" +
                "name='" + name + '\'' +
                '}';
    }
}
