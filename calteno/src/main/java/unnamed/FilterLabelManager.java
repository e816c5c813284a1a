/*
 * Holds the feed's available filter labels and the user's selected labels in one process-wide
 * instance. The selection is restored from the "feeds_filter_label" preferences when the instance
 * is built and written back by commitSelected. updateLabels replaces the available list with a new
 * one and clears the selection whenever the set of labels changes. isLabelSelected treats the
 * first selected entry as a group and looks only at its sub list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;

import java.util.ArrayList;
import java.util.List;

public class FilterLabelManager {
    private static transient IpChange $ipChange;
    @NonNull
    public List<FilterLabel> labels = new ArrayList<>();
    /**
     * This list is never null after construction, because it is either decoded from preferences or
     * a new empty list. The setters clear and refill it in place rather than replacing it.
     */
    @NonNull
    public List<FilterLabel> selectedLabels;

    /**
     * The holder's static field is created when the holder class is first used, so the preferences
     * read in the constructor happens on first access, once.
     */
    public static class InstanceHolder {
        public static final FilterLabelManager instance = new FilterLabelManager();

        private InstanceHolder() {
        }

        public static FilterLabelManager getInstance() {
            return instance;
        }
    }

    public static FilterLabelManager getInstance() {
        IpChange ipChange = $ipChange;
        return (FilterLabelManager) (AndroidInstantRuntime.support(ipChange, "14620") ? ipChange.ipc$dispatch("14620", new Object[0]) : InstanceHolder.getInstance());
    }

    private FilterLabelManager() {
        String string = SharedPrefsProvider.getPreferencesByName("feeds_filter_label").getString("selected_filter_data", null);
        if (StringUtils5.isNotEmpty(string)) {
            List<FilterLabel> list = (List) JsonUtils.fromJson(string, new TypeToken<List<FilterLabel>>() {
            }.getType());
            // If decoding yields null, selectedLabels stays unset and is replaced by an empty list
            // below.
            if (list != null) {
                this.selectedLabels = list;
            }
        }
        if (this.selectedLabels == null) {
            this.selectedLabels = new ArrayList();
        }
    }

    public void setLabels(@Nullable List<FilterLabel> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14693")) {
            ipChange.ipc$dispatch("14693", new Object[]{this, list});
            return;
        }
        // The list is cleared first, so a null or empty argument leaves no labels. addAll copies
        // the element references, so later changes to the caller's list do not show here.
        this.labels.clear();
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            this.labels.addAll(list);
        }
    }

    public void setSelectedLabels(@Nullable List<FilterLabel> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14877")) {
            ipChange.ipc$dispatch("14877", new Object[]{this, list});
            return;
        }
        // clear runs before addAll, so passing selectedLabels itself empties it.
        this.selectedLabels.clear();
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            this.selectedLabels.addAll(list);
        }
    }

    public boolean isLabelSelected(@Nullable FilterLabel filterLabel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14736")) {
            return ((Boolean) ipChange.ipc$dispatch("14736", new Object[]{this, filterLabel})).booleanValue();
        }
        // Only selectedLabels.get(0) is examined, and a label counts as selected when it equals
        // one of that entry's sub items. For example, with selectedLabels [A{sub=[x,y]}], y
        // returns true and A itself returns false.
        if (filterLabel != null && !CollectionUtils3.isCollectionEmpty(this.selectedLabels)) {
            FilterLabel filterLabel2 = this.selectedLabels.get(0);
            if (!(filterLabel2 == null || CollectionUtils3.isCollectionEmpty(filterLabel2.sub))) {
                for (FilterLabel filterLabel3 : filterLabel2.sub) {
                    if (filterLabel.equals(filterLabel3)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void commitSelected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14807")) {
            ipChange.ipc$dispatch("14807", new Object[]{this});
        } else {
            // Only persists; the in-memory lists are left as they are.
            persistSelected();
        }
    }

    /**
     * Returns whether the available labels changed. When there are no labels yet, a non-empty list
     * is appended and returns true without touching the selection. An empty list returns false.
     */
    public boolean updateLabels(@Nullable List<FilterLabel> list) {
        IpChange ipChange = $ipChange;
        boolean z = true;
        if (AndroidInstantRuntime.support(ipChange, "14858")) {
            return ((Boolean) ipChange.ipc$dispatch("14858", new Object[]{this, list})).booleanValue();
        }
        if (CollectionUtils3.isCollectionEmpty(this.labels)) {
            if (!CollectionUtils3.isCollectionEmpty(list)) {
                this.labels.addAll(list);
            } else {
                z = false;
            }
        } else if (CollectionUtils3.isCollectionEmpty(list)) {
            // An empty new list clears both the labels and the selection, and z stays true.
            this.labels.clear();
            this.selectedLabels.clear();
        } else if (this.labels.size() == list.size()) {
            // Same size: every old label that appears in the new list is removed from a copy. For
            // old [a,b] and new [b,a] nothing is left, so the result is false and the old order is
            // kept. For old [a,b] and new [a,c], b is left, so the labels are replaced and the
            // selection is cleared. For old [a,a] and new [a,b] nothing is left, so this also
            // counts as unchanged.
            ArrayList arrayList = new ArrayList(this.labels);
            arrayList.removeAll(list);
            if (arrayList.size() != 0) {
                this.labels.clear();
                this.labels.addAll(list);
                this.selectedLabels.clear();
            } else {
                z = false;
            }
        } else {
            this.labels.clear();
            this.labels.addAll(list);
            this.selectedLabels.clear();
        }
        // The JSON is built only for the log line. If serializing fails, the error is logged, ""
        // is used and the return value is not affected.
        String str = "";
        try {
            str = JsonUtils.toJson(list);
        } catch (Throwable th) {
            TrackerLogger2.error("feeds", "filter_label").message("newFilterLabelList to json error: " + Logger4.getStackTraceString(th)).log();
        }
        TrackerLogger2.info("feeds", "filter_label").message("onGetNewFilterLabelList, filterLabelList: " + str + " , isFilterLabelListChanged: " + z).log();
        return z;
    }

    public final void persistSelected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14867")) {
            ipChange.ipc$dispatch("14867", new Object[]{this});
        } else {
            // Writes under "selected_filter_data", the same key the constructor reads back.
            SharedPrefsProvider.getPreferencesByName("feeds_filter_label").putString("selected_filter_data", JsonUtils.toJson(this.selectedLabels));
        }
    }
}
