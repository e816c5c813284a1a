/*
 * Describes one reflected field for JSON serialization. The key name and exclusion flag come from
 * the field's JSONerTag annotation when present, with the field's own name as the fallback key.
 * isSupportedType reports whether the declared type belongs to the boolean, byte/char, numeric or
 * string family, each matched as a single value or a one-dimensional array.
 */
package unnamed;

import android.text.TextUtils;

import com.alicom.tools.serialization.JSONerTag;

import java.lang.reflect.Field;

public class FieldMeta {
    public String keyName;
    /**
     * Stays false when the field has no JSONerTag.
     */
    public boolean excluded;
    public Class type;

    public FieldMeta(Field field) {
        JSONerTag tag = (JSONerTag) field.getAnnotation(JSONerTag.class);
        if (tag != null) {
            this.keyName = tag.keyName();
            this.excluded = tag.isExcluded();
        }
        // Also covers a tag whose keyName is empty, so an annotated field with no explicit key
        // still uses its Java field name.
        if (TextUtils.isEmpty(this.keyName)) {
            this.keyName = field.getName();
        }
        this.type = field.getType();
    }

    public String getKeyName() {
        return this.keyName;
    }

    public boolean isExcluded() {
        return this.excluded;
    }

    public boolean isBooleanType(Class type) {
        return boolean.class.equals(type) || Boolean.class.equals(type) || boolean[].class.equals(type) || Boolean[].class.equals(type);
    }

    public boolean isByteType(Class type) {
        // char, Character and their arrays are grouped with the byte types here, so a char field
        // counts as supported through this check.
        return byte.class.equals(type) || Byte.class.equals(type) || byte[].class.equals(type) || Byte[].class.equals(type) || char.class.equals(type) || Character.class.equals(type) || char[].class.equals(type) || Character[].class.equals(type);
    }

    public boolean isNumberType(Class type) {
        return int.class.equals(type) || Integer.class.equals(type) || int[].class.equals(type) || Integer[].class.equals(type) || short.class.equals(type) || Short.class.equals(type) || short[].class.equals(type) || Short[].class.equals(type) || long.class.equals(type) || Long.class.equals(type) || long[].class.equals(type) || Long[].class.equals(type) || float.class.equals(type) || Float.class.equals(type) || float[].class.equals(type) || Float[].class.equals(type) || double.class.equals(type) || Double.class.equals(type) || double[].class.equals(type) || Double[].class.equals(type);
    }

    public boolean isStringType(Class type) {
        // Matching is by exact class, so a CharSequence implementation other than the ones listed
        // is not treated as a string type.
        return String.class.equals(type) || StringBuilder.class.equals(type) || String[].class.equals(type) || StringBuilder[].class.equals(type) || StringBuffer.class.equals(type) || CharSequence.class.equals(type) || StringBuffer[].class.equals(type) || CharSequence[].class.equals(type);
    }

    public boolean isSupportedType() {
        // Any other type makes this false, for example a List or a two-dimensional array such as
        // int[][].
        return isBooleanType(this.type) || isByteType(this.type) || isNumberType(this.type) || isStringType(this.type);
    }
}
