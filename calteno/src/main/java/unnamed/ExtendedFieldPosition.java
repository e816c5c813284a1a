/*
 * A FieldPosition that also carries an index and a long value, which setValues always sets
 * together.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.Format;

@Deprecated
public class ExtendedFieldPosition extends FieldPosition {

    /**
     * The index stays -1 and the value stays 0 until setValues is called.
     */
    public int index = -1;
    public long value = 0;

    @Deprecated
    public ExtendedFieldPosition() {
        super(-1);
    }

    @Deprecated
    public ExtendedFieldPosition(Format.Field attribute, int fieldID) {
        super(attribute, fieldID);
    }

    @Deprecated
    public int getIndex() {
        return index;
    }

    @Deprecated
    public long getValue() {
        return value;
    }

    @Deprecated
    public void setValues(int index, long value) {
        this.index = index;
        this.value = value;
    }
}
