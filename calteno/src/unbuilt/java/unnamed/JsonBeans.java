/*
 * Maps between JSONObject and plain objects by reflection, field by field. Both directions share
 * the static ClassCache from class to ClassMeta, and each ClassMeta lazily stores a FieldMeta per
 * field name, so metadata is built on first use and reused after. A FieldMeta decides whether a
 * field is skipped (isExcluded), whether its type is handled (isSupportedType) and which JSON key
 * it uses. Fields that are not excluded but could not be mapped are reported through an optional
 * unusedFields list. Objects implementing JSONer parse themselves through fromJson instead.
 */
package unnamed;

import android.text.TextUtils;

import com.alicom.tools.serialization.JSONer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本方法只适用于字段为系统方法理解类型
 */
public class JsonBeans {

    public static ClassCache cache = new ClassCache();

    public static <T> T createFromJson(JSONObject jsonObject, Instantiator<T> instantiator, List<Field> unusedFields) {
        T t = instantiator.newInstance();
        // JSONer objects parse themselves and unusedFields is left untouched; anything else goes
        // through reflective filling.
        if (t instanceof JSONer) {
            JSONer jsoner = (JSONer) t;
            jsoner.fromJson(jsonObject);
            return t;
        } else {
            return fillFromJson(jsonObject, t, unusedFields);
        }
    }

    public static <T> T fillFromJson(JSONObject jsonObject, T t, List<Field> unusedFields) {
        // A null JSON object or target returns the target as it is, which may be null.
        if (jsonObject == null || t == null) {
            return t;
        }
        Class<?> clazz = t.getClass();
        ClassMeta classMeta = cache.get(clazz);
        if (classMeta == null) {
            classMeta = new ClassMeta(clazz);
            cache.put(clazz, classMeta);
        }

        List<Field> fieldList = classMeta.getFields();
        if (fieldList != null && fieldList.size() > 0) {
            for (Field field : fieldList) {

                FieldMeta fieldMeta = classMeta.getFieldMeta(field.getName());
                if (fieldMeta == null) {
                    fieldMeta = new FieldMeta(field);
                    classMeta.putFieldMeta(field.getName(), fieldMeta);
                }

                if (fieldMeta.isExcluded()) {
                    continue;
                }

                boolean isUnused = true;
                if (fieldMeta.isSupportedType()) {
                    try {
                        field.setAccessible(true);
                        // A missing key leaves the field at its current value and still counts as
                        // used. The raw opt value is assigned without conversion, so a JSON value
                        // whose class does not fit the field type makes field.set throw; that
                        // exception is swallowed and the field ends up in unusedFields.
                        if (jsonObject.has(fieldMeta.getKeyName())) {
                            field.set(t, jsonObject.opt(fieldMeta.getKeyName()));
                        }
                        isUnused = false;
                    } catch (Exception ignore) {
                    }
                }

                if (isUnused && unusedFields != null) {
                    unusedFields.add(field);
                }
            }
        }
        return t;
    }


    /**
     * Returns null for a null or empty array and for any JSONException, dropping elements already
     * built; otherwise each element's string form is parsed as a JSONObject and empty strings are
     * skipped, so [{"a":1},""] yields a one-element list.
     */
    public static <T extends JSONer> List<T> listFromJson(JSONArray jsonArray, Instantiator<T> instantiator) {
        try {
            if (jsonArray != null) {
                int length = jsonArray.length();
                if (length > 0) {
                    List<T> list = new ArrayList<T>(length);
                    for (int i = 0; i < length; i++) {
                        String s = jsonArray.getString(i);
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            T jsoner = instantiator.newInstance();
                            jsoner.fromJson(jsonObject);
                            list.add(jsoner);
                        }
                    }
                    return list;
                }
            }
        } catch (JSONException ignore) {
        }
        return null;
    }


    /**
     * 本方法只适用于字段为系统方法理解类型
     */
    public static JSONObject toJson(Object target, List<Field> unusedFields) {
        return JsonBeans.toJsonWith(target, unusedFields, false);
    }

    /**
     * 此方法只适用于字段为系统方法理解的类型的转化
     *
     * @param unusedFields 不能转化的字段
     */
    public static JSONObject toJsonWith(Object target, List<Field> unusedFields, boolean ignoreNull) {
        JSONObject jsonObject = new JSONObject();

        // target must be non-null; getClass throws NullPointerException otherwise.
        Class<?> clazz = target.getClass();
        ClassMeta classMeta = cache.get(clazz);
        if (classMeta == null) {
            classMeta = new ClassMeta(clazz);
            cache.put(clazz, classMeta);
        }

        List<Field> fieldList = classMeta.getFields();
        if (fieldList != null && fieldList.size() > 0) {
            for (Field field : fieldList) {

                FieldMeta fieldMeta = classMeta.getFieldMeta(field.getName());
                if (fieldMeta == null) {
                    fieldMeta = new FieldMeta(field);
                    classMeta.putFieldMeta(field.getName(), fieldMeta);
                }

                if (fieldMeta.isExcluded()) {
                    continue;
                }

                boolean isUnused = true;
                if (fieldMeta.isSupportedType()) {
                    try {
                        field.setAccessible(true);
                        Object fieldVal = field.get(target);

                        // With ignoreNull set, null field values are left out; if put throws
                        // JSONException, e.g. for a NaN or infinite double, the field is reported
                        // in unusedFields instead.
                        if (!ignoreNull || fieldVal != null) {
                            jsonObject.put(fieldMeta.getKeyName(), fieldVal);
                        }

                        isUnused = false;
                    } catch (Exception ignore) {
                    }
                }

                if (isUnused && unusedFields != null) {
                    unusedFields.add(field);
                }
            }
        }
        return jsonObject;
    }
}
