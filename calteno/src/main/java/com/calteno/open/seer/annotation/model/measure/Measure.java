/*
 * Holds one named metric: an accumulated value, a constraint value and an array of bucket
 * boundaries, stored in a MeasureSet under its name. The boundaries are turned into half-open
 * Bucket intervals on the first lookup that needs them. merge adds another measure's value and
 * counts that value in the bucket that holds it. valid accepts a value when there are fewer than
 * two boundaries or some bucket holds it. align writes the name, the constraint value (as value)
 * and the boundaries into a target. Equality and hashing use only the name.
 */
package com.calteno.open.seer.annotation.model.measure;

import com.calteno.open.seer.annotation.interfaces.IAlign;
import com.calteno.open.seer.annotation.interfaces.IMerge;
import com.calteno.open.seer.annotation.interfaces.IValid;
import com.calteno.open.seer.annotation.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表达指标的部分，含有实际值、限制值、分组等信息。最终会存储在MeasureSet中。
 */
public class Measure implements IMerge<Measure>, IValid<Measure>, IAlign<Measure>, Cloneable {

    public String name;

    public double value;

    public List<Bucket> bucketList;

    public double constraintValue;

    public double[] buckets;

    /**
     * One interval of the boundary array, with a count of the merged values that fell inside it.
     */
    public static class Bucket implements Cloneable {

        public double min;

        public double max;

        public long count;

        public Bucket(double min, double max) {
            this.min = min;
            this.max = max;
        }

        // Half-open interval (min, max]
        public final boolean contains(double value) {
            // Lower bound excluded, upper included: for (0,10], 0 is outside and 10 is inside.
            return min < value && value <= max;
        }

        public final void increment() {
            ++count;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        public long getCount() {
            return count;
        }

        @Override
        public Bucket clone() {
            try {
                // The shallow copy keeps min, max and count, so a cloned bucket carries its tally.
                Bucket bucket = (Bucket) super.clone();
                return bucket;
            } catch (CloneNotSupportedException e) {
                // The fallback copies only the bounds, so count starts at zero.
                return new Bucket(this.getMin(), this.getMax());
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Bucket)) {
                return false;
            } else {
                Bucket bucket = (Bucket) o;
                // count is left out, so buckets with equal bounds but different tallies are equal,
                // matching hashCode.
                return Double.compare(bucket.min, this.min) == 0 && Double.compare(bucket.max, this.max) == 0;
            }
        }

        @Override
        public int hashCode() {
            long temp = Double.doubleToLongBits(this.min);
            int result = (int) (temp ^ temp >>> 32);
            temp = Double.doubleToLongBits(this.max);
            return 31 * result + (int) (temp ^ temp >>> 32);
        }
    }

    public Measure() {
    }

    public Measure(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public Measure(String name, double value, double constraintValue) {
        // An empty boundary array makes the measure single-bucket, so findBucket returns null and
        // valid accepts any value.
        this(name, value, constraintValue, new double[0]);
    }

    public Measure(String name, double value, double constraintValue, double[] buckets) {
        this.name = name;
        this.value = value;
        this.constraintValue = constraintValue;
        this.buckets = buckets;
    }

    @Override
    public void align(Measure measure) {
        measure.name = this.name;
        // The target gets the constraint value as its value, not this measure's current value.
        measure.value = this.constraintValue;
        // The boundary array is assigned, not copied, so both measures share it.
        measure.buckets = this.buckets;
    }

    @Override
    public Measure clone() {
        Measure measure = null;
        try {
            measure = (Measure) super.clone();
        } catch (CloneNotSupportedException e) {
        }

        if (measure == null) {
            measure = new Measure();
        }
        // super.clone shares bucketList, so a non-empty list is rebuilt with cloned buckets to
        // keep counts apart; a null or empty list stays as copied.
        if (CollectionUtils.isEmpty(this.bucketList) == false) {
            List<Bucket> clonedBucketList = new ArrayList<>(this.bucketList.size());
            for (Bucket bucket : this.bucketList) {
                clonedBucketList.add(bucket.clone());
            }
            measure.bucketList = clonedBucketList;
        }
        return measure;
    }

    @Override
    public int merge(Measure other) {
        if (other == null) {
            return 0;
        }

        // The other value is summed in, then that same value picks the bucket to count, so one
        // merge adds one to at most one bucket.
        this.value += other.value;
        Bucket bucket = findBucket(other.value);
        if (bucket != null) {
            incrementCount(bucket);
        }
        // Returns 0 only for a null argument and 1 otherwise, even when no bucket matched.
        return 1;
    }

    @Override
    public boolean valid(Measure other) {
        return isSingleBucket() || findBucket(other.value) != null;
    }

    public final Bucket findBucket(double value) {
        if (isSingleBucket()) {
            return null;
        }

        // bucketList is built once; later changes to the buckets array are not seen unless
        // bucketList is set back to null.
        if (bucketList == null) {
            buildBucketList();
        }
        for (Bucket bucket : bucketList) {
            if (containsValue(bucket, value)) {
                return bucket;
            }
        }
        return null;
    }

    public final boolean isSingleBucket() {
        return buckets.length <= 1;
    }

    /**
     * Builds intervals between successive strictly increasing boundaries, skipping any boundary
     * not above the last kept one. For {0, 10, 10, 50}: 0 is skipped, (0,10] is added, the
     * repeated 10 is skipped, then (10,50] is added.
     */
    public final void buildBucketList() {
        double min = buckets[0];
        bucketList = new ArrayList<>(buckets.length - 1);
        for (double max : buckets) {
            if (!(max > min)) {
                continue;
            }
            Bucket bucket = new Bucket(min, max);
            bucketList.add(bucket);
            min = max;
        }
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Measure measure = (Measure) o;
        return name.equals(measure.name);
    }

    private static void incrementCount(Bucket bucket) {
        bucket.increment();
    }

    private static boolean containsValue(Bucket bucket, double value) {
        return bucket.contains(value);
    }

    public List<Bucket> getBuckets() {
        return bucketList;
    }
}
