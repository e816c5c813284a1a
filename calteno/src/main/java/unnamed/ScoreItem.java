/*
 * Read-only view over a builder's fields, describing one scored entry with a rank, a label and an
 * on/off state.
 */
package unnamed;

public final class ScoreItem {
    /**
     * The item keeps this builder itself rather than copying its fields, so later changes to the
     * builder show through the built item.
     */
    public static final class Builder {
        public String value;
        public String label;
        public String key;
        public int rank;
        public boolean enabled;

        public ScoreItem build() {
            return new ScoreItem(this);
        }


        public Builder withRank(int rank) {
            this.rank = rank;
            return this;
        }

        public Builder withKey(String key) {
            this.key = key;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    public Builder data;

    private ScoreItem(Builder data) {
        this.data = data;
    }

    public static final Builder newBuilder() {
        return new Builder();
    }

    public Builder getData() {
        return data;
    }

    public int getRank() {
        return data.rank;
    }

    /**
     * Parses the text from getValue() with 0 passed as the default and scales it down by 100, so
     * "75" yields 0.75.
     */
    public float getPercent() {
        float value = NumberUtils.parseFloatOrDefault(getValue(), 0);
        return value / 100;
    }

    /**
     * Reads the builder's key, returning "0" when it is empty, so getPercent always has some text
     * to parse.
     */
    public String getValue() {
        return StringUtils5.isEmpty(data.key) ? "0" : data.key;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!ScoreItem.class.isInstance(o)) return false;

        ScoreItem other = (ScoreItem) o;

        return data != null && data.value != null && other.data != null && other.data.value != null && data.value.equals(other.data.value);
    }

    @Override
    public int hashCode() {
        return data != null && data.value != null ? data.value.hashCode() : 0;
    }

    public String getLabel() {
        return StringUtils5.isEmpty(data.label) ? "" : data.label;
    }

    public boolean isEnabled() {
        return data.enabled;
    }

    public void setEnabled(boolean on) {
        data.enabled = on;
    }
}
