package com.calteno.open.seer.annotation.model.dim;

import com.calteno.open.seer.annotation.interfaces.IAlign;
import com.calteno.open.seer.annotation.utils.CollectionUtils;
import com.calteno.open.seer.annotation.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dimension list
 *
 */
public class DimensionSet implements IAlign<DimensionSet>, Cloneable {
    /** The set of dimension */
    public HashMap<String, Dimension> set = new HashMap<>();
    /**
     * The begin time will be record when
     * at first call {@link #markTime()}.
     *
     * @see #markTime()
     */
    public long beginTime;
    /**
     * Call {@link #markTime()} to record end time.
     *
     * @see #markTime()
     */
    public long endTime;

    /**
     * Creates a new dimension set by a dimension list.
     *
     * @param dimension The dimension list.
     * @return the container of dimension set
     */
    public static DimensionSet create(List<Dimension> dimension) {
        DimensionSet dimensionSet = new DimensionSet();
        if (dimension != null && dimension.size() > 0) {
            for (Dimension dim : dimension) {
                // Entries are keyed by dim.name, so a later entry with the same name replaces an
                // earlier one. The Dimension instances are stored as given.
                dimensionSet.set.put(dim.name, dim);
            }
        }
        return dimensionSet;
    }

    /**
     * Creates new dimension sets.
     *
     * @param dimension the dimension map
     * @return the dimension container
     */
    public static DimensionSet create(Map<String, String> dimension) {
        DimensionSet dimensionSet = new DimensionSet();
        if (!CollectionUtils.isEmpty(dimension)) {
            for (Map.Entry<String, String> entry : dimension.entrySet()) {
                dimensionSet.addDimension(entry.getKey(), entry.getValue());
            }
        }
        return dimensionSet;
    }

    /**
     * Adds dimension.
     *
     * @param dimension the dimension
     */
    public void addDimension(Dimension dimension) {
        set.put(dimension.name, dimension);
    }

    /**
     * Resets only the timestamps, so the next markTime records a new beginTime. The dimensions in
     * set are kept.
     */
    public void clear() {
        beginTime = 0;
        endTime = 0;
    }

    /**
     * Equality and hash use only the dimension map. beginTime and endTime are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DimensionSet)) return false;

        DimensionSet that = (DimensionSet) o;

        return set.equals(that.set);

    }

    /**
     * @return the begin time of the dimension markTime set.
     */
    public long getBeginTime() {
        return beginTime;
    }

    /**
     * Get dimension name-value pairs
     *
     * @return the dimension name-value pairs
     */
    public Map<String, String> getDimensionPairMap() {
        // Flattens the set to name to value, for example {"city": Dimension("city", "x")} becomes
        // {"city": "x"}.
        Map<String, String> dimensions = new HashMap<>(set.size());
        for (Map.Entry<String, Dimension> sd : set.entrySet()) {
            dimensions.put(sd.getKey(), sd.getValue().value);
        }
        return dimensions;
    }

    /**
     * @return the end time of the dimension markTime set.
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * @return the instance of the dimension map set.
     */
    public HashMap<String, Dimension> getSet() {
        return set;
    }

    @Override
    public int hashCode() {
        return set.hashCode();
    }

    /**
     * Marking the dimension set's used time, you can called more than once.
     * <p>
     * Use the current time do simple marking once, you can reset
     * the begin arrive time by call {@link #clear()} method.
     *
     * @see #clear()
     */
    public void markTime() {
        // Zero means not yet marked. Only the first call after creation or clear sets beginTime,
        // while every call moves endTime.
        if (beginTime == 0) {
            beginTime = System.currentTimeMillis();
        }
        endTime = System.currentTimeMillis();
    }

    /**
     * Add a new dimension or update it.
     *
     * @param name the name of dim name
     * @param val the dim value
     */
    public void addDimension(String name, String val) {
        set.put(name, new Dimension(name, val));
    }

    /**
     * Fills gaps in object from this set. For each name here, object takes this set's Dimension
     * instance when it lacks that name or its value is empty. Non-empty values in object are kept,
     * and this set is not changed.
     */
    @Override
    public void align(DimensionSet object) {
        for (Map.Entry<String, Dimension> dimension : set.entrySet()) {
            Dimension dim = object.set.get(dimension.getKey());
            if (dim == null || StringUtils.isEmpty(dim.value)) {
                object.addDimension(dimension.getValue());
            }
        }
    }

    @Override
    public DimensionSet clone() {
        DimensionSet dimensionSet = null;
        try {
            dimensionSet = (DimensionSet) super.clone();
            // Gives the clone its own map, so adding or replacing entries does not affect this
            // set. The Dimension objects are still shared.
            dimensionSet.set = new HashMap<>(set);
        } catch (CloneNotSupportedException e) {
            //ignore
        }

        // If super.clone threw, a fresh set with a copied map is built instead. beginTime and
        // endTime then start at zero.
        if (dimensionSet == null) {
            dimensionSet = new DimensionSet();
            dimensionSet.set = new HashMap<>(set);
        }

        return dimensionSet;
    }
}
