/*
 * Holds one Holder reference in config; the no-argument constructor leaves it null.
 */
package unnamed;

public class LayerHolder {
    public Holder config;

    public LayerHolder(Holder holder) {
        this.config = holder;
    }

    public LayerHolder() {
    }
}
