/*
 * Pairs an int index with a float weight, both mutable public fields.
 */
package unnamed;

/**
 * 索引与权重
 */
public class IndexedWeight {
    public int index;
    public float weight;

    public IndexedWeight(int index, float weight) {
        this.index = index;
        this.weight = weight;
    }
}
