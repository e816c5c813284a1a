/*
 * Answers asset, raw-resource, string, color and drawable lookups by walking an ordered list of
 * getters and using the first one that reports a location. The list holds the base getter plus
 * getters built from resource entries. The repository created in the constructor calls back when
 * entries become ready, are removed, or are absent for the current name. Ready entries are cached
 * by name, and when the ready entry matches the name chosen through setCurrentOpRes, the active
 * list is rebuilt and the listener told. setCurrentOpRes can also install a caller-supplied entry
 * at once, so lookups need not wait for the repository.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.ui.ResDelegate;
import com.calteno.open.framework.theme.ICurrentOpResListener;
import com.calteno.open.framework.theme.IOpResCleanStrategy;
import com.calteno.open.framework.theme.OpResRepository;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeWrapper2 implements ResDelegate {

    /**
     * This result means "not found at this getter"; its null delegate is what the lookup loops
     * test for.
     */
    public static final LocatedAsset EMPTY = new LocatedAsset(null, "");

    public final BaseResourceGetter baseGetter;
    /**
     * This result is used when the last getter misses. It points at baseGetter with path "app", so
     * a miss at the end of the list resolves to the base getter instead of EMPTY.
     */
    public final LocatedAsset appLocation;
    @NonNull
    public ICurrentOpResListener listener;
    @Nullable
    public PriorityComparator priorityComparator;
    @NonNull
    public final OpResRepository repository;

    /**
     * Holds the name last passed to setCurrentOpRes and is null until then. handleResourceReady
     * and collectGetters compare entry names against it.
     */
    @Nullable
    public String currentResId;
    /**
     * Holds the entry passed along with that name, if any. collectGetters adds a getter built from
     * it only while its name equals currentResId.
     */
    @Nullable
    public ResourceInfo fallbackRes;


    /**
     * Getters for ready entries, keyed by entry name. A later ready event for the same name
     * replaces the earlier getter, and removed entries are dropped by name.
     */
    @NonNull
    public Map<String, OpResourceGetter> getterMap = new HashMap<>();
    /**
     * Sets the lookup order for every query and is replaced whole, either by a buildGetters result
     * or by an empty list. When it is empty, every lookup skips its loop and goes straight to
     * baseGetter.
     */
    @NonNull
    public List<BaseResourceGetter> activeGetters = new ArrayList<>();

    public ThemeWrapper2(@NonNull String opResPath, @NonNull String datePath,
                         @Nullable List<String> priorityList,
                         @NonNull ICurrentOpResListener listener) {
        baseGetter = new BaseResGetter(opResPath);
        appLocation = new LocatedAsset(baseGetter, "app");

        this.listener = listener;
        // With no list or an empty one, no comparator is kept and getters stay in build order,
        // with the base getter first.
        if (!CollectionUtils3.isCollectionEmpty(priorityList)) {
            priorityComparator = new PriorityComparator(priorityList);
        }

        repository = new OpResRepository(datePath, new OpResRepository.IRefreshListener() {
            @Override
            @UiThread
            public void onResourceReady(@NonNull OpResRepository repository,
                                        @NonNull ResourceInfo version, boolean fromRemote, long totalTime) {
                AssertUtil.assertTrue(ThreadManager.isMainThread());
                handleResourceReady(repository, version, fromRemote, totalTime);
            }

            @Override
            public void onCurrentWithoutResource(@NonNull OpResRepository repository) {
                // No entry exists for the current name, so the list is rebuilt from whatever
                // getterMap and fallbackRes hold before the listener is told. This may leave only
                // the base getter.
                activeGetters = collectGetters();
                notifyWithoutResource();
            }

            @Override
            public void onResourceRemoved(@NonNull OpResRepository repository,
                                          @NonNull Collection<ResourceInfo> removed) {
                OpResLogger.logDebug("Wrapper", "onResourceRemoved " + removed);

                OpResourceGetter current = findCurrentGetter();
                // Clearing activeGetters makes lookups fall through to baseGetter until another
                // entry is installed. Removed entries that are not in use only lose their cached
                // getter below.
                if (current != null && removed.contains(current.getEntry())) {
                    // the current resource was removed, fall back to the default getters
                    OpResLogger.logDebug("Wrapper", "onResourceRemoved, reset getters. current opResId:"
                            + current.getEntryName());
                    activeGetters = Collections.emptyList();
                }

                for (ResourceInfo item : removed) {
                    getterMap.remove(item.name);
                }
            }
        });
    }

    @UiThread
    public void refresh() {
        // Delegates to the repository's destroy call; no field of this wrapper is changed here.
        repository.destroy();
    }

    @UiThread
    public void reloadResources() {
        // Only asks the repository to stop downloads; cached and active getters are left as they
        // are.
        repository.stopDownloads();
    }

    @UiThread
    public void cleanResources(Map<String, ResourceInfo> cleanList, @Nullable IOpResCleanStrategy strategy) {
        repository.refresh(cleanList, strategy);
    }

    @UiThread
    public void setCurrentOpRes(@NonNull String opResName, @Nullable ResourceInfo opEntry) {
        OpResLogger.logDebug("Wrapper", "Set current OpRes to " + opResName + ", fallback:" + opEntry);

        if (opEntry != null) {
            // A supplied entry must already be fully ready and carry the same name, because it is
            // turned into a getter right away.
            AssertUtil.assertTrue(opEntry.remoteResReady && opEntry.entryMapReady);
            AssertUtil.assertTrue(TextUtils.equals(opEntry.name, opResName));
        }

        // TextUtils.equals also matches two nulls. A repeated name returns here with no rebuild or
        // notification, and any opEntry passed with it is ignored.
        if (TextUtils.equals(currentResId, opResName)) {
            return;
        }
        // Both fields are set before repository.setCurrent because handleResourceReady and
        // collectGetters read them to decide which entry is current.
        currentResId = opResName;
        fallbackRes = opEntry;
        repository.setCurrent(opResName);
        OpResourceGetter current = findCurrentGetter();
        // Nothing changes if the first entry getter already serves this name. Otherwise, a
        // supplied entry becomes the only entry getter beside the base getter. Without an entry, a
        // previous entry getter is dropped: switching from "a" to "b" with no entry empties the
        // list, reports counts 1 and 0, and notifies "b". With neither, the list waits for
        // handleResourceReady.
        if (current == null || !current.getEntryName().equals(opResName)) {
            if (opEntry != null) {
                OpResourceGetter getter = new ResEntrySetCreator().createEntrySet(repository, opEntry);
                // If no getter can be built from the entry, the list and listener are left
                // untouched.
                if (getter != null) {
                    OpResLogger.logDebug("Wrapper", "Current OpResGetter set to fallback");
                    activeGetters = (buildGetters(getter));
                    notifyResourceReady(currentResId);
                }
            } else if (current != null) {
                OpResLogger.logDebug("Wrapper", "Current OpResGetter set to null");
                activeGetters = Collections.emptyList();
                MonitorReporter2.reportStatusWithCounts(repository.getResName(),
                        opResName, current.getEntry().version, 1, 0);
                notifyResourceReady(currentResId);
            }
        }
    }

    /**
     * Returns false for an unknown name or for the name the first entry getter is serving.
     * Otherwise it reports the event with the entry's version and returns true. The method itself
     * removes nothing from the repository or getterMap.
     */
    public boolean deleteOpRes(@NonNull String opResName) {
        ResourceInfo opRes = repository.getEntry(opResName);
        if (opRes == null) {
            return false;
        }
        OpResourceGetter current = findCurrentGetter();
        if (current != null && StringUtils5.isEqual(opResName, current.getEntryName())) {
            return false;
        }
        MonitorReporter2.reportNamedEvent(repository.getResName(),opResName,opRes.version);
        return true;
    }

    @UiThread
    public void handleResourceReady(@NonNull OpResRepository repository,
                                    @NonNull ResourceInfo item, boolean fromRemote, long totalTime) {
        AssertUtil.assertTrue(item.remoteResReady);
        AssertUtil.assertTrue(item.entryMapReady);

        OpResourceGetter getter = new ResEntrySetCreator().createEntrySet(repository, item);
        // A null getter means the entry is not cached, and getterMap and the active list stay as
        // they were.
        if (getter == null) {
            return;
        }
        getterMap.put(item.name, getter);
        // Only the current entry triggers a rebuild and notification. Other entries are just
        // cached in getterMap for a later collectGetters.
        if (StringUtils5.isEqual(item.name, currentResId)) {
            // fromRemote is reported as 1 or 0. totalTime is narrowed to int, so values above
            // Integer.MAX_VALUE wrap.
            MonitorReporter2.reportStatusWithCounts(this.repository.getResName(),
                    item.name, item.version, fromRemote ? 1 : 0, (int) totalTime);
            OpResLogger.logInfo("Wrapper", "Current OpRes ready and notify. id:" + item.name);
            activeGetters = collectGetters();
            notifyResourceReady(currentResId);
        } else {
            OpResLogger.logDebug("Wrapper", "OpRes ready : " + item.name);
        }
    }

    /**
     * Builds the list from the cached getter for currentResId, which is null if that entry is not
     * ready yet. A fresh getter is built from fallbackRes when its name matches. Without a
     * comparator the result is [base, cached, fallback], and a null cached getter is simply left
     * out.
     */
    public List<BaseResourceGetter> collectGetters() {
        OpResourceGetter current = getterMap.get(currentResId);
        if (fallbackRes != null && fallbackRes.name.equals(currentResId)) {
            OpResourceGetter fallback = new ResEntrySetCreator().createEntrySet(repository, fallbackRes);
            return buildGetters(current, fallback);
        } else {
            return buildGetters(current);
        }
    }

    /**
     * Starts with baseGetter, appends the non-null getters in argument order, sorts if a
     * comparator exists, and wraps the result read-only. A single null argument still counts as
     * length 1, so it logs a build of one getter rather than the error.
     */
    public List<BaseResourceGetter> buildGetters(@NonNull OpResourceGetter... resGetters) {
        List<BaseResourceGetter> getters = new ArrayList<>();
        getters.add(baseGetter);
        if (resGetters != null && resGetters.length > 0) {
            for (OpResourceGetter getter : resGetters) {
                if (getter != null) {
                    getters.add(getter);
                }
            }
            if (priorityComparator != null) {
                Collections.sort(getters, priorityComparator);
            }
            OpResLogger.logDebug("Wrapper", "Build " + getters.size() + " Getters, " + currentResId);
        } else {
            OpResLogger.logError("Wrapper", "Build Getter, There is no OpResGetter for current : " + currentResId);
        }
        return Collections.unmodifiableList(getters);
    }

    @Nullable
    public final OpResourceGetter findCurrentGetter() {
        for (BaseResourceGetter item : activeGetters) {
            if (item instanceof OpResourceGetter) {
                return (OpResourceGetter) item;
            }
        }
        return null;
    }

    @Override
    @UiThread
    public String locateAsset(@NonNull String fileName) {
        // A miss at the last index yields appLocation, whose delegate is baseGetter, so this loop
        // always returns once the list is non-empty. The line after the loop runs only for an
        // empty list.
        for (int i = 0; i < activeGetters.size(); ++i) {
            LocatedAsset asset = locateAssetAt(fileName, i);
            if (asset.delegate != null) {
                return asset.locatedPath;
            }
        }
        return baseGetter.locateAsset(fileName);
    }

    @Override
    @UiThread
    public String locateRes(int resId) {
        for (int i = 0; i < activeGetters.size(); ++i) {
            LocatedAsset asset = locateResAt(resId, i);
            if (asset.delegate != null) {
                return asset.locatedPath;
            }
        }
        return baseGetter.locateRes(resId);
    }

    @Override
    @UiThread
    public InputStream getAssetInputStream(@NonNull String fileName, @Nullable IResLocateCallback callback) {
        for (int i = 0; i < activeGetters.size(); ++i) {
            LocatedAsset asset = locateAssetAt(fileName, i);
            if (asset.delegate != null) {
                // The stream comes from the getter that located the file; a miss at the last index
                // reaches baseGetter through appLocation.
                return asset.delegate.getAssetInputStream(fileName, callback);
            }
        }
        return baseGetter.getAssetInputStream(fileName, callback);
    }

    @Override
    @UiThread
    public InputStream getRawResInputStream(int resId, @Nullable IResLocateCallback callback) {
        for (int i = 0; i < activeGetters.size(); ++i) {
            LocatedAsset asset = locateResAt(resId, i);
            if (asset.delegate != null) {
                return asset.delegate.getRawResInputStream(resId, callback);
            }
        }
        return baseGetter.getRawResInputStream(resId, callback);
    }

    @Override
    @UiThread
    public String getString(int resId) {
        for (int i = 0; i < activeGetters.size(); ++i) {
            LocatedAsset item = locateResAt(resId, i);
            if (item.delegate != null) {
                return item.delegate.getString(resId);
            }
        }
        return baseGetter.getString(resId);
    }

    @Override
    @UiThread
    public String getString(int resId, Object... param) {
        for (int i = 0; i < activeGetters.size(); ++i) {
            LocatedAsset item = locateResAt(resId, i);
            if (item.delegate != null) {
                return item.delegate.getString(resId, param);
            }
        }
        return baseGetter.getString(resId, param);
    }

    @Override
    @UiThread
    public int getColor(int resId) {
        for (int i = 0;i<activeGetters.size();i++) {
            LocatedAsset asset = locateResAt(resId,i);
            if (asset.delegate != null) {
                return asset.delegate.getColor(resId);
            }
        }
        return baseGetter.getColor(resId);
    }

    @Override
    public Drawable getDrawable(int resId) {
        for (int i = 0;i<activeGetters.size();i++) {
            LocatedAsset asset = locateResAt(resId,i);
            if (asset.delegate != null) {
                return asset.delegate.getDrawable(resId);
            }
        }
        return baseGetter.getDrawable(resId);
    }


    @UiThread
    public final void notifyResourceReady(@NonNull String resName) {
        listener.onResourceReady(resName);
    }

    @UiThread
    public final void notifyWithoutResource() {
        listener.onWithoutResource();
    }

    /**
     * Locate asset whether or not in specified OpRes.
     */
    @NonNull
    public final LocatedAsset locateAssetAt(String fileName, int index) {
        ResDelegate delegate = activeGetters.get(index);
        AssertUtil.assertNotNull(delegate);
        String path = delegate.locateAsset(fileName);
        // isLast is measured against the list as it is now; index must lie in 0..size-1.
        boolean isLast = index == activeGetters.size() - 1;
        return makeLocation(delegate, isLast, path);
    }

    /**
     * Locate res whether or not in specified OpRes.
     */
    @NonNull
    public final LocatedAsset locateResAt(int resId, int index) {
        ResDelegate delegate = activeGetters.get(index);
        AssertUtil.assertNotNull(delegate);
        String path = delegate.locateRes(resId);
        boolean isLast = index == activeGetters.size() - 1;
        return makeLocation(delegate, isLast, path);
    }

    @NonNull
    public final LocatedAsset makeLocation(ResDelegate delegator, boolean isLast, String path) {
        // An empty path and "app" both count as a miss. With three getters, index 0 answering ""
        // gives EMPTY and the search moves on, while index 2 answering "app" gives appLocation.
        if (TextUtils.isEmpty(path) || "app".equals(path)) {
            return isLast ? appLocation : EMPTY;
        }
        return new LocatedAsset(delegator, path);
    }

    // ===================== Helper Class ======================

    public static class PriorityComparator implements Comparator<BaseResourceGetter> {

        @NonNull
        public List<String> priorityList;

        public PriorityComparator(@NonNull List<String> priorityList) {
            this.priorityList = priorityList;
        }

        @Override
        public int compare(BaseResourceGetter lhs, BaseResourceGetter rhs) {
            // Getters are ordered by the position of their name in the list, and a name not in the
            // list gets -1, so it sorts ahead of every listed name. With ["x","y"], getters named
            // y, x, z sort as z, x, y. Collections.sort is stable, so equal positions keep build
            // order.
            Integer priorityL = priorityList.indexOf(lhs.name);
            Integer priorityR = priorityList.indexOf(rhs.name);
            if (priorityL == null || priorityR == null) {
                AssertUtil.failWith("You must provide the priority list when construct " +
                        "ThemeWrapper object.");
                OpResLogger.logWarning("Wrapper", "You must provide the priority " +
                        "list when construct ThemeWrapper object.");
                return 0;
            }
            return priorityL.compareTo(priorityR);
        }
    }


    /**
     * The info that asset/res locate in one Resource.
     */
    public static class LocatedAsset {

        /**
         * Null marks a miss at the getter examined; otherwise this is the getter that answers the
         * lookup.
         */
        @Nullable
        public ResDelegate delegate;
        @NonNull
        public String locatedPath;

        public LocatedAsset(@Nullable ResDelegate delegate, @NonNull String locatedPath) {
            this.delegate = delegate;
            this.locatedPath = locatedPath;
        }

    }
}
