/*
 * Reports exposure events for search middle-page items that are visible in a RecyclerView,
 * deferred by 200 ms through ThreadManager. Each schedule call cancels the pending task of its own
 * kind and posts a new one, so a burst of calls reports once for the last call. When a task runs,
 * it reads the first and last visible positions, skips items not visible within minOffset and
 * maxOffset, fills a TrackingParams per item and sends it to SearchReporter. The offsets are read
 * from the helper when the task runs, not when it is scheduled.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

import java.util.List;

public class PeriodicExposureHelper {
    private static transient IpChange $ipChange;

    /**
     * Last posted list task; it is kept so the next scheduleListExposure call can cancel it before
     * it runs.
     */
    public ListExposureTask listExposureTask;
    public MiddlePageExposureTask pageExposureTask;

    /**
     * Passed to ViewVisibility.isPartiallyVisibleIn by both task kinds; a change made before a
     * pending task runs applies to that task.
     */
    public int minOffset;
    public int maxOffset;

    public final int[] computeVisiblePositions(RecyclerView recyclerView) {
        // If the hook supports this key, the arguments are boxed into an Object array and handed
        // to ipc$dispatch, and the local body below does not run.
        if (AndroidInstantRuntime.support($ipChange, "28888")) {
            return (int[]) $ipChange.ipc$dispatch("28888", new Object[]{this, recyclerView});
        }
        // Starts as {0, 0}, so a layout manager other than LinearLayoutManager, or none, makes the
        // tasks look only at position 0.
        int[] array = new int[2];
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            array = getLinearVisiblePositions((LinearLayoutManager) layoutManager);
        }
        return array;
    }

    public void setMaxOffset(int maxOffset2) {
        if (!AndroidInstantRuntime.support($ipChange, "28897")) {
            this.maxOffset = maxOffset2;
        } else {
            $ipChange.ipc$dispatch("28897", new Object[]{this, Integer.valueOf(maxOffset2)});
        }
    }

    public void setMinOffset(int minOffset2) {
        if (!AndroidInstantRuntime.support($ipChange, "28902")) {
            this.minOffset = minOffset2;
        } else {
            $ipChange.ipc$dispatch("28902", new Object[]{this, Integer.valueOf(minOffset2)});
        }
    }

    public void scheduleListExposure(RecyclerView recyclerView, List<GroupItem> list, int typeTwoCount, int typeFourCount, @Nullable ConvertInterface.ISearchOptions tagSearchOptions) {
        if (!AndroidInstantRuntime.support($ipChange, "28919")) {
            if (recyclerView != null) {
                // The pending task is cancelled before the new one is posted, so calls 50 ms apart
                // lead to a single report 200 ms after the last call. A null RecyclerView returns
                // early and leaves any pending task in place.
                ThreadManager.cancelTask(this.listExposureTask);
                // The new task is stored in the field as it is posted, so that the next call can
                // cancel it.
                ThreadManager.postToDelayed(0, this.listExposureTask = new ListExposureTask(recyclerView, list, typeTwoCount, typeFourCount, tagSearchOptions), 200L);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("28919", new Object[]{this, recyclerView, list, Integer.valueOf(typeTwoCount), Integer.valueOf(typeFourCount), tagSearchOptions});
    }

    public void scheduleMiddlePageExposure(RecyclerView recyclerView, HotSubjectItem hotSubjectItem, List<SearchParams> spm, @Nullable ConvertInterface.ISearchOptions tagSearchOptions) {
        if (!AndroidInstantRuntime.support($ipChange, "28954")) {
            if (recyclerView != null) {
                // This task kind has its own field, so list and middle-page scheduling never
                // cancel each other.
                ThreadManager.cancelTask(this.pageExposureTask);
                ThreadManager.postToDelayed(0, this.pageExposureTask = new MiddlePageExposureTask(recyclerView, hotSubjectItem, spm, tagSearchOptions), 200L);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("28954", new Object[]{this, recyclerView, hotSubjectItem, spm, tagSearchOptions});
    }

    /**
     * Holds the arguments from scheduleMiddlePageExposure until the delayed run.
     */
    public class MiddlePageExposureTask implements Runnable {
        private static transient IpChange $ipChange;
        public RecyclerView recyclerView;
        public List<SearchParams> spm;
        public HotSubjectItem hotSubjectItem;
        public ConvertInterface.ISearchOptions mSearchOptions;

        public MiddlePageExposureTask(RecyclerView recyclerView2, HotSubjectItem hotSubjectItem2, @Nullable List<SearchParams> spm2, ConvertInterface.ISearchOptions mSearchOptions2) {
            this.recyclerView = recyclerView2;
            this.spm = spm2;
            this.hotSubjectItem = hotSubjectItem2;
            this.mSearchOptions = mSearchOptions2;
        }

        @Override
        public void run() {
            if (!AndroidInstantRuntime.support($ipChange, "28827")) {
                int[] visiblePositions = PeriodicExposureHelper.getVisiblePositions(PeriodicExposureHelper.this, this.recyclerView);
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                TrackingParams spParam = new TrackingParams();
                // The start is clamped to 0 because findFirstVisibleItemPosition gives -1 when
                // nothing is shown; the last position is then also -1 and the loop body does not
                // run.
                for (int i = Math.max(visiblePositions[0], 0); i <= visiblePositions[1]; i++) {
                    View findViewByPosition = layoutManager.findViewByPosition(i);
                    // spm is indexed by adapter position, so it needs an entry for every visible
                    // position.
                    SearchParams groupItem = this.spm.get(i);
                    if (ViewVisibility.isPartiallyVisibleIn(this.recyclerView, findViewByPosition, PeriodicExposureHelper.getMinOffset(PeriodicExposureHelper.this), PeriodicExposureHelper.getMaxOffset(PeriodicExposureHelper.this))) {
                        // One TrackingParams is shared by all items of this run; each visible item
                        // overwrites the same fields before its report. For example, position 3 of
                        // a hot subject with 8 items reports elementPos "3" and counts "8".
                        spParam.setPage("search_mid_page");
                        spParam.setModule(SearchConstants.hotSubjectModule);
                        spParam.setElementPos(String.valueOf(i));
                        spParam.setModulePos(String.valueOf(this.hotSubjectItem.getDepth()));
                        spParam.setTermType(this.hotSubjectItem.getLabel());
                        spParam.setKeyWords(groupItem.getKeyWord());
                        spParam.setCounts(String.valueOf(this.hotSubjectItem.getItems().size()));
                        SearchReporter.getInstance().reportExposure(spParam, this.mSearchOptions);
                    }
                }
                return;
            }
            $ipChange.ipc$dispatch("28827", new Object[]{this});
        }
    }

    /**
     * Holds the arguments from scheduleListExposure until the delayed run; typeTwoCount and
     * typeFourCount are the totals reported for depth 2 and depth 4 rows.
     */
    public class ListExposureTask implements Runnable {
        private static transient IpChange $ipChange;
        public RecyclerView recyclerView;
        @Nullable
        public ConvertInterface.ISearchOptions mSearchOptions;
        public List<GroupItem> groupItems;
        public int typeTwoCount;
        public int typeFourCount;

        public ListExposureTask(RecyclerView recyclerView2, List<GroupItem> list, int typeTwoCount2, int typeFourCount2, ConvertInterface.ISearchOptions mSearchOptions2) {
            this.recyclerView = recyclerView2;
            this.groupItems = list;
            this.typeTwoCount = typeTwoCount2;
            this.typeFourCount = typeFourCount2;
            this.mSearchOptions = mSearchOptions2;
        }

        @Override
        public void run() {
            int[] visiblePositions;
            if (!AndroidInstantRuntime.support($ipChange, "28785")) {
                // Any exception ends the scan; reports already sent for earlier positions stay
                // sent.
                try {
                    visiblePositions = PeriodicExposureHelper.getVisiblePositions(PeriodicExposureHelper.this, this.recyclerView);
                    RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                    for (int i = visiblePositions[0]; i <= visiblePositions[1]; i++) {
                        View findViewByPosition = layoutManager.findViewByPosition(i);
                        GroupItem groupItem = this.groupItems.get(i);
                        int depth = groupItem.getDepth();
                        // Depth 0 or 1 rows shown as a tag widget layout report each child tag
                        // separately. All other rows report once as a whole, and only when the
                        // depth is 2 or 4 and the row is partially visible within the offsets.
                        if (!(findViewByPosition instanceof ConvertInterface.ITagWidgetLayout) || depth < 0 || depth > 1) {
                            if (!(depth == 2 || depth == 4) || !ViewVisibility.isPartiallyVisibleIn(this.recyclerView, findViewByPosition, PeriodicExposureHelper.getMinOffset(PeriodicExposureHelper.this), PeriodicExposureHelper.getMaxOffset(PeriodicExposureHelper.this))) {
                                continue;
                            } else {
                                TrackingParams spParam = new TrackingParams();
                                spParam.setKeyWords(groupItem.getItem().getKeyWord());
                                spParam.setPage("search_mid_page");
                                spParam.setModule(SearchReporter.getInstance().getSearchTypeName(groupItem.getDepth()));
                                // elementPos comes from the item's kind here, not from its adapter
                                // position.
                                spParam.setElementPos(String.valueOf(groupItem.getKind()));
                                spParam.setModulePos(String.valueOf(groupItem.getDepth()));
                                spParam.setKeyWords(groupItem.getItem().getKeyWord());
                                spParam.setTermType(groupItem.getLabel());
                                // counts holds the total for the row's type: typeTwoCount for
                                // depth 2, typeFourCount for depth 4.
                                if (depth == 2) {
                                    spParam.setCounts(String.valueOf(this.typeTwoCount));
                                } else if (depth == 4) {
                                    spParam.setCounts(String.valueOf(this.typeFourCount));
                                }
                                SearchReporter.getInstance().reportExposure(spParam, this.mSearchOptions);
                            }
                        } else {
                            ConvertInterface.ITagWidgetLayout iTagWidgetLayout = (ConvertInterface.ITagWidgetLayout) findViewByPosition;
                            int totalChildCount = iTagWidgetLayout.getTotalChildCount();
                            // Each locally visible child gets its own report: child 2 of 6 reports
                            // elementPos "2" and counts "6". These children are checked with
                            // isLocallyVisible, not against the offsets.
                            for (int i2 = 0; i2 < totalChildCount; i2++) {
                                if (ViewVisibility.isLocallyVisible(iTagWidgetLayout.getChildView(i2))) {
                                    TrackingParams spParam2 = new TrackingParams();
                                    spParam2.setKeyWords(iTagWidgetLayout.getContent(i2));
                                    spParam2.setPage("search_mid_page");
                                    spParam2.setModule(SearchReporter.getInstance().getSearchTypeName(depth));
                                    spParam2.setElementPos(String.valueOf(i2));
                                    spParam2.setModulePos(String.valueOf(groupItem.getDepth()));
                                    spParam2.setTermType(groupItem.getLabel());
                                    spParam2.setCounts(String.valueOf(totalChildCount));
                                    SearchReporter.getInstance().reportExposure(spParam2, this.mSearchOptions);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                $ipChange.ipc$dispatch("28785", new Object[]{this});
            }
        }
    }

    /**
     * Static accessors through which the inner task classes read the helper's visible range and
     * offsets.
     */
    public static int[] getVisiblePositions(PeriodicExposureHelper periodicExposureHelper, RecyclerView recyclerView) {
        return periodicExposureHelper.computeVisiblePositions(recyclerView);
    }

    public static int getMinOffset(PeriodicExposureHelper periodicExposureHelper) {
        return periodicExposureHelper.minOffset;
    }

    public static int getMaxOffset(PeriodicExposureHelper periodicExposureHelper) {
        return periodicExposureHelper.maxOffset;
    }

    public static int[] getLinearVisiblePositions(LinearLayoutManager layoutManager) {
        if (!AndroidInstantRuntime.support($ipChange, "28871")) {
            // Both values are -1 (RecyclerView.NO_POSITION) when no item is visible.
            return new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
        }
        return (int[]) $ipChange.ipc$dispatch("28871", new Object[]{layoutManager});
    }
}
