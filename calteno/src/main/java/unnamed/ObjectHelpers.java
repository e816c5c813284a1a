/*
 * Offers firstNonNull and a toString builder that collects name/value pairs in a singly linked
 * list and formats them as ClassName{a=1, b=2}. The builder starts with an empty head node and
 * appends each value at tail through addHolder. The list is walked only when toString is called,
 * so values are rendered as they are at that moment. Nulls print as "null" unless omitNullValues
 * is set, and array values print their contents.
 */
package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public final class ObjectHelpers {
  private ObjectHelpers() {}

  public static <T> T firstNonNull(@NullableDecl T first, @NullableDecl T second) {
    // Returns first when it is non-null. Otherwise returns second, or throws NullPointerException
    // with this message when both are null.
    return first != null ? first : Objects.requireNonNull(second, "Both parameters are null");
  }

  public static ObjectStringBuilder toStringHelper(Object object) {
    // Uses the runtime class's simple name, which is empty for an anonymous class; a null object
    // throws.
    return new ObjectStringBuilder(object.getClass().getSimpleName());
  }

  public static final class ObjectStringBuilder {

    public final String className;
    /**
     * Sentinel node that never holds a value; output starts at head.next.
     */
    public final ObjectStringBuilder.ValueNode head = new ValueNode();
    public ObjectStringBuilder.ValueNode tail;
    public boolean omitNullValues;

    public ObjectStringBuilder(String className) {
      // tail starts at the sentinel, so the first addHolder links its node directly after it.
      this.tail = this.head;
      this.omitNullValues = false;
      this.className = Preconditions.checkNotNull(className);
    }

    @CanIgnoreReturnValue
    public ObjectStringBuilder addObject(String fieldName, @NullableDecl Object value) {
      return this.addNamedValue(fieldName, value);
    }

    @CanIgnoreReturnValue
    public ObjectStringBuilder addInt(String fieldName, int value) {
      // Numbers are stored as their string form, so addInt("n", 5) prints n=5.
      return this.addNamedValue(fieldName, String.valueOf(value));
    }

    @CanIgnoreReturnValue
    public ObjectStringBuilder addLong(String fieldName, long value) {
      return this.addNamedValue(fieldName, String.valueOf(value));
    }

    @CanIgnoreReturnValue
    public ObjectStringBuilder addDouble(String fieldName, double value) {
      return this.addNamedValue(fieldName, String.valueOf(value));
    }

    @CanIgnoreReturnValue
    public ObjectStringBuilder addValue(@NullableDecl Object value) {
      // Unnamed values print without a name= prefix.
      return this.appendValue(value);
    }

    public final ObjectStringBuilder.ValueNode addHolder() {
      ObjectStringBuilder.ValueNode valueNode = new ValueNode();
      this.tail.next = valueNode;
      this.tail = valueNode;
      return valueNode;
    }

    public final ObjectStringBuilder appendValue(@NullableDecl Object value) {
      ObjectStringBuilder.ValueNode valueNode = this.addHolder();
      valueNode.value = value;
      return this;
    }

    public final ObjectStringBuilder addNamedValue(String name, @NullableDecl Object value) {
      ObjectStringBuilder.ValueNode valueNode = this.addHolder();
      valueNode.value = value;
      valueNode.name = Preconditions.checkNotNull(name);
      return this;
    }

    @Override
    public String toString() {
      boolean omitNullValuesSnapshot = this.omitNullValues;
      StringBuilder builder = new StringBuilder(32).append(this.className).append('{');
      String separator = "";
      ObjectStringBuilder.ValueNode nextNode = this.head.next;

      while (nextNode != null) {
        Object value = nextNode.value;
        // With omitNullValues set, a null entry is skipped entirely, separator included.
        if (!omitNullValuesSnapshot || value != null) {
          builder.append(separator);
          // The separator becomes ", " only after the first printed entry, so the output has no
          // leading comma.
          separator = ", ";
          if (nextNode.name != null) {
            builder.append(nextNode.name).append('=');
          }

          if (value != null && value.getClass().isArray()) {
            // Wrapping the value in a one-element Object[] lets deepToString handle primitive and
            // nested arrays alike; the outer brackets are then cut off. Example: int[]{1, 2} gives
            // "[[1, 2]]", which is trimmed to "[1, 2]".
            String arrayString = Arrays.deepToString(new Object[]{value});
            builder.append(arrayString, 1, arrayString.length() - 1);
          } else {
            builder.append(value);
          }
        }

        nextNode = nextNode.next;
      }

      return builder.append('}').toString();
    }

    public static final class ValueNode {
      @NullableDecl public String name;

      @NullableDecl public Object value;

      @NullableDecl public ObjectStringBuilder.ValueNode next;

      private ValueNode() {}
    }
  }
}
