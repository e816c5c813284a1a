package com.calteno.open.seer.annotation.model.dim;

import com.calteno.open.seer.annotation.interfaces.IAlign;

/**
 * The base dimension. Dim is the abbreviation of the dimension.
 *
 */
public class Dimension implements Cloneable, IAlign<Dimension> {
    /** The constraint value of constraint data. */
    public String constraintValue;
    /** The value of the dim. */
    public String value;
    /** The name of the dim. */
    public String name;

    /**
     * Instantiates a new Dimension.
     *
     * @param name the name of dim name
     * @param value the dim value
     */
    public Dimension(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Equality uses only name and value. constraintValue is ignored. Both fields must be non-null,
     * since equals and hashCode dereference them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Dimension that = (Dimension) o;

        if (!name.equals(that.name)) return false;
        return value.equals(that.value);

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    /**
     * Copies all three fields from object, including constraintValue. object must not be null.
     */
    @Override
    public void align(Dimension object) {
        this.name = object.name;
        this.value = object.value;
        this.constraintValue = object.constraintValue;
    }
}
