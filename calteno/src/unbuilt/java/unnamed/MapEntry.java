/*
 * Encodes and decodes one protobuf map entry as a length-delimited record whose field 1 holds the
 * key and field 2 the value, with types and defaults kept in a Metadata object. serializeTo writes
 * a tag, the size from computeElementSize and then writeElement's output. computeMessageSize adds
 * up those same parts, so both depend on one element encoding. parseInto reads fields until a zero
 * tag, uses the metadata defaults for any missing field and puts the pair into the given
 * MapFieldLite.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.FieldSet;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Implements the lite version of map entries.
 */
public class MapEntry<K, V> {

    /**
     * key and value hold the defaults given at construction; serializeTo and computeMessageSize
     * use their own key and value parameters, which shadow these fields.
     */
    public final Metadata<K, V> metadata;
    public final K key;
    public final V value;

    /**
     * Creates a default MapEntry instance.
     */
    public MapEntry(
            WireFormat.FieldType keyType, K defaultKey, WireFormat.FieldType valueType, V defaultValue) {
        this.metadata = new Metadata<K, V>(keyType, defaultKey, valueType, defaultValue);
        this.key = defaultKey;
        this.value = defaultValue;
    }

    /**
     * Creates and returns a MapEntry instance.
     */
    public static <K, V> MapEntry<K, V> newEntry(
            WireFormat.FieldType keyType, K defaultKey,
            WireFormat.FieldType valueType, V defaultValue) {
        return new MapEntry<K, V>(keyType, defaultKey, valueType, defaultValue);
    }

    /**
     * Serializes the content of a MapEntry with the given field number into the given stream.
     */
    public void serializeTo(CodedOutputStream output, int fieldNumber, K key, V value)
            throws IOException {
        output.x0(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        // The size prefix comes from the same metadata, key and value given to writeElement, so
        // any change to writeElement must be matched in computeElementSize, or readers would take
        // the wrong number of bytes.
        output.y0(computeElementSize(metadata, key, value));
        writeElement(output, metadata, key, value);
    }

    /**
     * Computes the serialized size of a MapEntry with the given field number.
     */
    public int computeMessageSize(int fieldNumber, K key, V value) {
        return CodedOutputStream.I(fieldNumber)
                + CodedOutputStream.x(computeElementSize(metadata, key, value));
    }

    /**
     * Parses the content of a MapEntry from a stream and stores the parsed content into a given
     * MapFieldLite instance.
     */
    public void parseInto(
            MapFieldLite<K, V> map, CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // The result of input.l is kept so it can be handed to input.k once the entry has been
        // read.
        int length = input.l(input.B());
        // Starting from the defaults means a record lacking a field still yields a pair: an entry
        // carrying only field 2 with value 7 is stored as (defaultKey, 7).
        K key = metadata.defaultKey;
        V value = metadata.defaultValue;

        while (true) {
            int tag = input.L();
            if (tag == 0) {
                break;
            }
            // A tag counts as field 1 or 2 only with the wire type of the declared type, so a key
            // sent with another wire type falls to the last branch.
            if (tag == WireFormat.c(1, metadata.keyType.getWireType())) {
                key = parseField(input, extensionRegistry, metadata.keyType, key);
            } else if (tag == WireFormat.c(2, metadata.valueType.getWireType())) {
                value = parseField(input, extensionRegistry, metadata.valueType, value);
            } else {
                // When input.Q returns false the loop stops just as it does for tag 0.
                if (!input.Q(tag)) {
                    break;
                }
            }
        }

        input.a(0);
        input.k(length);
        // If a field repeats, a scalar's later read replaces the earlier one, while a MESSAGE
        // value is built from the builder of the value read so far.
        map.put(key, value);
    }

    public static <K, V> void writeElement(
            CodedOutputStream output, Metadata<K, V> metadata, K key, V value)
            throws IOException {
        FieldSet.s(output, metadata.keyType, 1, key);
        FieldSet.s(output, metadata.valueType, 2, value);
    }

    public static <K, V> int computeElementSize(
            final Metadata<K, V> metadata, final K key, final V value) {
        return FieldSet.c(metadata.keyType, 1, key)
                + FieldSet.c(metadata.valueType, 2, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseField(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry,
            WireFormat.FieldType type, T value)
            throws IOException {
        switch (type) {
            case MESSAGE: {
                // The builder starts from the current value, first the metadata default, not from
                // an empty instance.
                MessageLite.Builder subBuilder = ((MessageLite) value).toBuilder();
                input.w(subBuilder, extensionRegistry);
                return (T) subBuilder.buildPartial();
            }
            case GROUP: {
                throw new RuntimeException("Groups are not allowed in maps.");
            }
            case ENUM:
                // Enum values come back as boxed Integer numbers, not enum constants, so the value
                // type of an enum-valued map must accept Integer.
                return (T) Integer.valueOf(input.p());
            default:
                return (T) FieldSet.p(input, type, true);
        }
    }

    /**
     * Metadata of a MapEntry
     */
    public static class Metadata<K, V> {
        public final WireFormat.FieldType keyType;
        public final K defaultKey;
        public final WireFormat.FieldType valueType;
        public final V defaultValue;

        public Metadata(
                WireFormat.FieldType keyType, K defaultKey,
                WireFormat.FieldType valueType, V defaultValue) {
            this.keyType = keyType;
            this.defaultKey = defaultKey;
            this.valueType = valueType;
            this.defaultValue = defaultValue;
        }
    }
}
