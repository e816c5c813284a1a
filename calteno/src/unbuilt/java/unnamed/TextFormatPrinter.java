/*
 * Renders protobuf lite messages as indented text by reflecting over their generated accessor
 * methods. toDebugString writes a header line and calls printMessage. printMessage gathers the
 * getters in sorted order, decides whether each field is present, and passes the present ones to
 * printField. printField indents each field by the nesting level, quotes strings and bytes,
 * recurses into nested messages two spaces deeper, and writes each list element as its own entry.
 * Extension entries and unknown fields are appended after the regular fields.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.TextFormatEscaper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class TextFormatPrinter {

    /**
     * Puts an underscore before each uppercase letter and lowercases it. "fooBarBaz" gives
     * "foo_bar_baz", "URL" gives "_u_r_l", and a leading capital gives a leading underscore.
     */
    public static final String toSnakeCase(String camelCase) {
        StringBuilder builder = new StringBuilder();

        String result;
        for(int index = 0; index < camelCase.length(); ++index) {
            char ch = camelCase.charAt(index);
            if (Character.isUpperCase(ch)) {
                builder.append("_");
            }

            builder.append(Character.toLowerCase(ch));
        }

        result = builder.toString();

        return result;
    }

    /**
     * Used when a field has no has-method: a value counts as unset only if it equals its type's
     * zero. Any type not listed here, and null, yields false, so such a value is printed.
     */
    public static boolean isDefaultValue(Object fieldValue) {

        boolean isDefault = false;

        if (fieldValue instanceof Boolean) {
            isDefault = !(Boolean) fieldValue;
        } else if (fieldValue instanceof Integer) {
            isDefault = (Integer) fieldValue == 0;
        } else if (fieldValue instanceof Float) {
            isDefault = (Float) fieldValue == 0;
        } else if (fieldValue instanceof Double) {
            isDefault = (Double) fieldValue == 0;
        } else if (fieldValue instanceof String) {
            isDefault = fieldValue.equals("");
        } else if (fieldValue instanceof ByteString) {
            isDefault = fieldValue.equals(ByteString.EMPTY);
        } else if (fieldValue instanceof MessageLite) {
            // Compares by reference, so only the shared default instance counts as unset; an equal
            // but separate empty message is printed.
            isDefault = fieldValue == ((MessageLite) fieldValue).getDefaultInstanceForType();
        } else if (fieldValue instanceof Enum) {
            isDefault = ((Enum<?>) fieldValue).ordinal() == 0;
        }

        return isDefault;
    }

    /**
     * Flattens lists, so name "tag" with ["a","b"] at level 2 gives two lines, each two spaces
     * then tag: "a" and tag: "b". An empty list prints nothing.
     */
    public static final void printField(StringBuilder sb, int level, String name, Object value) {
        int i;
        if (value instanceof List) {
            Iterator obj = ((List) value).iterator();

            while (obj.hasNext()) {
                Object value1 = obj.next();
                printField(sb, level, name, value1);
            }

            return;
        }

        // Every field starts on a new line, so output follows the header without a separator.
        sb.append('\n');
        for (i = 0; i < level; i++) {
            sb.append(' ');
        }
        sb.append(name);

        if (value instanceof String) {
            sb.append(": \"");
            sb.append(TextFormatEscaper.c((String) value));
            sb.append('\"');
        } else if (value instanceof ByteString) {
            sb.append(": \"");
            sb.append(TextFormatEscaper.a((ByteString) value));
            sb.append('\"');
        } else if (value instanceof GeneratedMessageLite) {
            sb.append(" {");
            printMessage((GeneratedMessageLite<?, ?>) value, sb, level + 2);
            sb.append("\n");
            for (i = 0; i < level; i++) {
                sb.append(' ');
            }
            sb.append("}");
        } else {
            sb.append(": ");
            sb.append(value.toString());
        }
    }


    public static void printMessage(MessageLite message, StringBuilder buffer, int level) {
        Map<String, Method> getters = new HashMap();
        Map<String, Method> setters = new HashMap();
        Set<String> methodNames = new TreeSet();

        // Every declared method is recorded in setters by name, so the later set+suffix lookup
        // only checks that a method of that name exists. Only zero-argument methods count as
        // getters.
        for (Method method : message.getClass().getDeclaredMethods()) {
            String name = method.getName();
            setters.put(name, method);

            if (method.getParameterTypes().length == 0) {
                getters.put(name, method);

                if (name.startsWith("get")) {
                    // The TreeSet sorts the names, so fields print alphabetically by getter name
                    // rather than by field number.
                    methodNames.add(name);
                }
            }
        }

        for (String original : methodNames) {
            String suffix = original.replaceFirst("get", "");
            String name;

            // Repeated fields end in List; "getTagsList" gives the name "tags" and prints each
            // element. OrBuilderList accessors and a bare getList are excluded.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                name = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - "List".length());
                Method listGetter = getters.get("get" + suffix);
                if (listGetter != null) {
                    printField(buffer, level, toSnakeCase(name), GeneratedMessageLite.n(listGetter, message));
                    continue;
                }
            }

            // A field without a matching set method is not printed.
            if (setters.get("set" + suffix) == null) {
                continue;
            }

            // Skips the Bytes companion of a string field, e.g. getNameBytes when getName exists,
            // so the value is printed only once.
            if (suffix.endsWith("Bytes") && getters.containsKey("get" + suffix.substring(0, suffix.length() - "Bytes".length()))) {
                continue;
            }

            name = suffix.substring(0, 1).toLowerCase() + suffix.substring(1);
            Method getter = getters.get("get" + suffix);
            Method hasser = getters.get("has" + suffix);
            if (getter != null) {
                Object value = GeneratedMessageLite.n(getter, message);
                // A has-method, when present, decides presence; otherwise a non-default value
                // counts as present.
                boolean hasValue = hasser == null ? !isDefaultValue(value) : (Boolean) GeneratedMessageLite.n(hasser, message);

                if (hasValue) {
                    printField(buffer, level, toSnakeCase(name), value);
                }
            }
        }

        // For messages of this subtype, each entry from the iterator is printed under its key's
        // number in brackets, e.g. "[100]".
        if (message instanceof GeneratedMessageLite.d) {
            Iterator iterator = ((GeneratedMessageLite.d) message).d.k();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                printField(buffer, level, "[" + ((GeneratedMessageLite.e) entry.getKey()).getNumber() + "]", entry.getValue());
            }
        }

        // When unknown-field data is present, it appends itself at the current level after
        // everything else.
        UnknownFields unknownFields = ((GeneratedMessageLite<?, ?>) message).b;
        if (unknownFields != null) {
            unknownFields.appendTo(buffer, level);
        }
    }

    /**
     * With header "Req" and one field id set to 5, the result is "# Req" then a new line and "id:
     * 5".
     */
    public static String toDebugString(MessageLite message, String header) {
        StringBuilder builder = new StringBuilder();
        builder.append("# ");
        builder.append(header);
        printMessage(message, builder, 0);
        return builder.toString();
    }
}
