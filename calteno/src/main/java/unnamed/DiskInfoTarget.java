/*
 * Builds a disk-usage monitoring record for module "apm" and point "disk_info", flagged as noise
 * data. The constructor is private, so instances come only from Builder. Callers get a builder
 * from create(), chain the add methods to put named measures into its MeasureSet, and may fill the
 * public dimensionSet directly. They finish with build(), which creates the target and hands it
 * both sets.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class DiskInfoTarget extends MonitorTarget  {

    /**
     * Module, point and the noise flag are the same for every instance; only the sets vary per
     * build.
     */
    private DiskInfoTarget() {
        setModule("apm");
        setPoint("disk_info");
        /**
         * 设置是否是噪音数据
         */
        setNoiseTrack(true);
    }

    public static class Builder{
        public DimensionSet dimensionSet  = new DimensionSet();
        public MeasureSet measureSet = new MeasureSet();

        public static Builder create(){
            return new Builder();
        }

        /**
         * Passes the builder's current set objects rather than new ones, so calling build() twice
         * hands both targets the same objects.
         */
        public DiskInfoTarget build(){
            DiskInfoTarget diskInfoTarget = new DiskInfoTarget();
            diskInfoTarget.setDimensionSet(dimensionSet);
            diskInfoTarget.setMeasureSet(measureSet);
            return diskInfoTarget;
        }

        /**
         * Each add method records one double under a fixed metric key and returns this for
         * chaining; the units are whatever the caller passes in.
         */
        public Builder addExternalCacheSize(double appExternalCacheStorageSize) {
            measureSet.addMeasure("app_external_cache_storage_size", appExternalCacheStorageSize);
            return this;
        }

        public Builder addExternalStorageSize(double appExternalStorageSize) {
            measureSet.addMeasure("app_external_storage_size", appExternalStorageSize);
            return this;
        }

        public Builder addImageStorageSize(double appImageStorageSize) {
            measureSet.addMeasure("app_image_storage_size", appImageStorageSize);
            return this;
        }

        public Builder addInternalCacheSize(double appInternalCacheStorageSize) {
            measureSet.addMeasure("app_internal_cache_storage_size", appInternalCacheStorageSize);
            return this;
        }

        public Builder addInternalStorageSize(double appInternalStorageSize) {
            measureSet.addMeasure("app_internal_storage_size", appInternalStorageSize);
            return this;
        }

        public Builder addVideoStorageSize(double appVideoStorageSize) {
            measureSet.addMeasure("app_video_storage_size", appVideoStorageSize);
            return this;
        }

        public Builder addFreeSpace(double diskFreeSpace) {
            measureSet.addMeasure("disk_free_space",diskFreeSpace);
            return this;
        }

        public Builder addTotalSpace(double diskTotalSpace) {
            measureSet.addMeasure("disk_total_space",diskTotalSpace);
            return this;
        }
    }
}
