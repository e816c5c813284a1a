/*
 * Holds an SQL string with its positional arguments and converts those arguments for display or
 * for binding. For display, byte arrays become lists of their signed values and maps are converted
 * recursively; for binding, lists of integers become byte arrays. Equality compares the SQL and
 * every argument, with byte arrays compared by content, while the hash uses only the SQL.
 * inlineArgs writes integer arguments straight into the SQL and keeps the rest bound.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BoundQuery {
    public final String sql;
    public final List<Object> args;

    /**
     * A null argument list is replaced by an empty one, so args is never null afterwards; a
     * non-null list is stored as given, not copied.
     */
    public BoundQuery(String sql, List<Object> args) {
        this.sql = sql;
        if (args == null) {
            args = new ArrayList<>();
        }
        this.args = args;
    }

    /**
     * Builds a new map with every key turned into a string by toStringValue; nested map values are
     * converted recursively and stay maps, and all other values become strings, with null staying
     * null. Keys that stringify alike collide, and the later entry in iteration order wins.
     */
    public static Map<String, Object> convertMap(Map<Object, Object> map) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            String key = toStringValue(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Map) {
                result.put(key, convertMap((Map<Object, Object>) value));
            } else {
                result.put(key, toStringValue(value));
            }
        }
        return result;
    }

    /**
     * Null comes back as null, so results built from this can hold null entries.
     */
    public static String toStringValue(Object value) {
        if (value == null) {
            return null;
        }
        // Byte arrays print as a list of signed values instead of an identity string, e.g. bytes
        // {1, -1} become "[1, -1]".
        if (value instanceof byte[]) {
            List<Integer> bytes = new ArrayList<>();
            byte[] byteValue = (byte[]) value;
            for (byte b : byteValue) {
                bytes.add((int) b);
            }
            return bytes.toString();
        } else if (value instanceof Map) {
            return convertMap((Map<Object, Object>) value).toString();
        } else {
            return value.toString();
        }
    }

    /**
     * Turns a list of integers into a byte array for binding and passes any other value through
     * unchanged; null stays null.
     */
    public static Object toBytesIfList(Object value) {
        if (value == null) {
            return null;
        }
        if (Flags.active) {
            String dd = "arg " + value.getClass().getCanonicalName() + " " + toStringValue(value);
        }

        // Each element is unboxed and narrowed to its low eight bits, e.g. 255 becomes -1 and 256
        // becomes 0; a null or non-Integer element throws.
        if (value instanceof List) {
            List<Integer> arg = (List<Integer>) value;
            byte[] data = new byte[arg.size()];
            for (int i = 0; i < arg.size(); i++) {
                data[i] = (byte) (int) arg.get(i);
            }
            value = data;

        }
        if (Flags.active) {
            String dd = "arg " + value.getClass().getCanonicalName() + " " + toStringValue(value);
        }
        return value;
    }

    public String[] getArgStrings() {
        return argsToStrings(args);
    }

    /**
     * Goes through toStringList, so null arguments become null entries in the array.
     */
    public final String[] argsToStrings(List<Object> args) {

        List<String> stringList = toStringList(args);
        return stringList.toArray(new String[0]);
    }

    public List<Object> getArgs() {
        return args;
    }

    public String getSql() {
        return sql;
    }

    /**
     * Two queries are equal when their SQL matches, with both null counting as a match, and their
     * argument lists match position by position.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BoundQuery) {
            BoundQuery that = (BoundQuery) obj;
            if (this.sql != null) {
                if (!this.sql.equals(that.sql)) {
                    return false;
                }
            } else {
                if (that.sql != null) {
                    return false;
                }
            }
            if (this.args.size() != that.args.size()) {
                return false;
            }
            for (int i = 0; i < this.args.size(); i++) {
                // Byte arrays are compared by content here; any other pair, including a byte array
                // against a non-array, goes through Objects.equals.
                if (this.args.get(i) instanceof byte[] && that.args.get(i) instanceof byte[]) {
                    if (!Arrays.equals((byte[]) this.args.get(i), (byte[]) that.args.get(i))) {
                        return false;
                    }
                } else if (!Objects.equals(this.args.get(i), that.args.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public Object[] getArgObjects() {
        return toObjectArray(args);
    }

    /**
     * Produces the values to bind, passing each argument through toBytesIfList; a null list gives
     * an empty array.
     */
    public final Object[] toObjectArray(List<Object> args) {
        List<Object> bytesList = new ArrayList<>();
        if (args != null) {
            for (Object arg : args) {
                bytesList.add(toBytesIfList(arg));
            }
        }
        return bytesList.toArray(new Object[0]);
    }

    public final List<String> toStringList(List<Object> args) {
        List<String> argStrings = new ArrayList<>();
        if (args != null) {
            for (Object arg : args) {
                argStrings.add(toStringValue(arg));
            }
        }
        return argStrings;
    }


    /**
     * Hashes only the SQL, which stays consistent with equals because equal queries always have
     * equal SQL; argument contents do not affect it.
     */
    @Override
    public int hashCode() {
        return this.sql != null ? this.sql.hashCode() : 0;
    }

    /**
     * Writes Integer and Long arguments directly into the SQL in place of their
     * question marks; other arguments stay bound.
     *
     * @return the rewritten query, or this query if there are no arguments, a numbered
     * placeholder is used or the placeholders don't match the arguments
     */
    public BoundQuery inlineArgs() {
        // With no arguments there is nothing to inline, so the same instance is returned.
        if (this.args.size() == 0) {
            return this;
        }
        StringBuilder builder = new StringBuilder();
        List<Object> expandedArgs = new ArrayList<>();
        int count = 0;
        int argIndex = 0;
        int length = sql.length();
        // Copies the SQL one character at a time, consuming one argument for each question mark.
        for (int i = 0; i < length; i++) {
            char currentChar = sql.charAt(i);
            if (currentChar == '?') {
                // Check next
                if (i + 1 < length && Character.isDigit(sql.charAt(i + 1))) {
                    // A digit after the question mark means a numbered placeholder such as ?1, and
                    // the whole query is then returned unchanged.
                    return this;
                }
                count++;
                // More question marks than arguments also leaves the query unchanged.
                if (argIndex >= args.size()) {
                    return this;
                }
                Object arg = this.args.get(argIndex++);
                // An Integer or Long replaces its question mark, and continue skips appending the
                // mark itself, e.g. "a = ? AND b = ?" with (5, "x") becomes "a = 5 AND b = ?" with
                // ("x").
                if (arg instanceof Integer || arg instanceof Long) {
                    builder.append(arg.toString());
                    continue;
                }
                // Any other argument stays bound in its original order, and its question mark is
                // appended below.
                expandedArgs.add(arg);
            }
            builder.append(currentChar);
        }
        // Fewer question marks than arguments returns the original query, since leftover arguments
        // would have no placeholder.
        if (count != this.args.size()) {
            return this;
        }
        return new BoundQuery(builder.toString(), expandedArgs);
    }

    @Override
    public String toString() {
        // Adds the stringified arguments after a space only when there are any, e.g. "SELECT ?
        // [7]".
        return sql + (args != null && !args.isEmpty() ? " " + toStringList(args) : "");
    }


}
