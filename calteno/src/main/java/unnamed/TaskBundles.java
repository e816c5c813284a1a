/*
 * Reads and writes task parameters in an Android Bundle under fixed private keys. newBuilder and
 * builderOf return a TaskBundleBuilder whose chained setters write into one Bundle. fromBundle
 * returns a TaskBundleReader that reads the same keys back, with defaults for absent values.
 * Builder and reader share the key constants, so each key must stay identical on both sides for
 * values to round-trip.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.downloadx.info.DTaskInfo;

import java.util.ArrayList;

public class TaskBundles {

    /**
     * These strings are the stored map keys; renaming one makes bundles written with the old
     * string read back as defaults.
     */
    private final static String bd_key_res_type = "bd_key_res_type";
    private final static String bd_key_code = "bd_key_code";
    private final static String bd_key_show_name = "bd_key_show_name";
    /**
     * 路径
     */
    private final static String bd_key_local_path = "bd_key_local_path";
    private final static String bd_key_temp_path = "bd_key_temp_path";

    private final static String bd_key_unique_id = "bd_key_unique_id";
    private final static String bd_key_scheduler = "bd_key_scheduler";
    private final static String bd_key_task_info = "bd_key_task_info";
    private final static String bd_key_task_list = "bd_key_task_list";
    private final static String bd_key_business_map = "bd_key_business_map";
    private final static String bd_key_count = "bd_key_count";
    private final static String bd_key_wifi_only = "bd_key_wifi_only";

    @NonNull
    public static TaskBundleReader fromBundle(@Nullable Bundle bundle) {
        return new TaskBundleReader(bundle);
    }

    @NonNull
    public static TaskBundleBuilder newBuilder() {
        // Starts from an empty Bundle, so nothing is shared with a caller's bundle.
        return builderOf(new Bundle());
    }

    @NonNull
    public static TaskBundleBuilder builderOf(@Nullable Bundle bundle) {
        // A non-null bundle is written into in place, so the caller's Bundle sees every setter's
        // change.
        return new TaskBundleBuilder(bundle);
    }

    public static class TaskBundleBuilder {
        public Bundle bundle;

        public TaskBundleBuilder(Bundle bundle) {
            // Null is replaced by a fresh Bundle, so setters never hit a null reference.
            this.bundle = null == bundle ? new Bundle() : bundle;
        }

        @NonNull
        public Bundle getBundle() {
            return bundle;
        }

        @NonNull
        public TaskBundleBuilder setBusinessMap(@Nullable Bundle businessMap) {
            // A null map is still stored under the key; the reader's getBundle then returns null.
            bundle.putBundle(bd_key_business_map, businessMap);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setCode(@NonNull String code) {
            bundle.putString(bd_key_code, code);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setCount(int count) {
            bundle.putInt(bd_key_count, count);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setLocalPath(@NonNull String localPath) {
            bundle.putString(bd_key_local_path, localPath);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setResType(@NonNull String resType) {
            bundle.putString(bd_key_res_type, resType);
            return this;
        }

        @SuppressWarnings("SpellCheckingInspection")
        @NonNull
        public TaskBundleBuilder setScheduler(@NonNull String scheduler) {
            bundle.putString(bd_key_scheduler, scheduler);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setShowName(@NonNull String showName) {
            bundle.putString(bd_key_show_name, showName);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setTaskInfo(@Nullable DTaskInfo taskInfo) {
            // DTaskInfo is stored as a Parcelable; reading it back needs the class loader that the
            // reader sets.
            bundle.putParcelable(bd_key_task_info, taskInfo);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setTaskList(@Nullable ArrayList<DTaskInfo> taskInfoList) {
            bundle.putParcelableArrayList(bd_key_task_list, taskInfoList);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setTempPath(@NonNull String tempPath) {
            bundle.putString(bd_key_temp_path, tempPath);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setUniqueId(@NonNull String uniqueId) {
            bundle.putString(bd_key_unique_id, uniqueId);
            return this;
        }

        @NonNull
        public TaskBundleBuilder setWifiOnly(boolean wifiOnly) {
            bundle.putBoolean(bd_key_wifi_only, wifiOnly);
            return this;
        }


    }

    public static class TaskBundleReader {
        public Bundle bundle;

        public TaskBundleReader(@Nullable Bundle bundle) {
            if (null == bundle) {
                // A missing bundle reads as empty, so each getter returns its default instead of
                // failing.
                bundle = new Bundle();
            }
            this.bundle = bundle;
            // Sets DTaskInfo's class loader so getTaskInfo and getTaskList can unparcel those
            // objects from a bundle that arrived through a parcel.
            this.bundle.setClassLoader(DTaskInfo.class.getClassLoader());
        }

        @Nullable
        public Bundle getBundle() {
            // Returns the nested business map under its key, not the wrapped bundle; the builder's
            // getBundle returns the whole bundle.
            return bundle.getBundle(bd_key_business_map);
        }

        @NonNull
        public String getCode() {
            // Absent or null strings read back as empty strings; the other string getters follow
            // the same rule.
            return bundle.getString(bd_key_code, "");
        }

        public int getCount() {
            // An absent count reads as 0, the Bundle default for ints.
            return bundle.getInt(bd_key_count);
        }

        @NonNull
        public String getLocalPath() {
            return bundle.getString(bd_key_local_path, "");
        }

        @NonNull
        public String getResType() {
            return bundle.getString(bd_key_res_type, "");
        }

        @NonNull
        public String getScheduler() {
            return bundle.getString(bd_key_scheduler, "");
        }

        @NonNull
        public String getShowName() {
            return bundle.getString(bd_key_show_name, "");
        }

        @Nullable
        public DTaskInfo getTaskInfo() {
            return bundle.getParcelable(bd_key_task_info);
        }

        @Nullable
        public ArrayList<DTaskInfo> getTaskList() {
            return bundle.getParcelableArrayList(bd_key_task_list);
        }

        @NonNull
        public String getTempPath() {
            return bundle.getString(bd_key_temp_path, "");
        }

        @NonNull
        public String getUniqueId() {
            return bundle.getString(bd_key_unique_id, "");
        }

        public boolean isWifiOnly() {
            // Defaults to true, so a bundle without the flag is treated as Wi-Fi only.
            return bundle.getBoolean(bd_key_wifi_only, true);
        }

    }


}
